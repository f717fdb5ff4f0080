package com.telvara.intrasame.activity;

import android.graphics.Bitmap;

import com.telvara.intrasame.util.PhotoPickUtils.BitmapCallback;

/**
 * Same behaviour as AvatarPickCallback: forwards the bitmap, and the crop start does nothing.
 */
class AvatarGalleryCropCallback implements BitmapCallback {

    final FillOutInfoActivity activity;

    AvatarGalleryCropCallback(FillOutInfoActivity activity) {
        this.activity = activity;
    }

    /**
     * Nothing is shown while cropping; only the finished bitmap matters here.
     */
    @Override
    public void onCropStarted() {
    }

    @Override
    public void onBitmapReady(Bitmap bitmap) {
        // The bitmap is handed on as it arrives, with no check or copy.
        activity.onAvatarReady(bitmap);
    }
}
