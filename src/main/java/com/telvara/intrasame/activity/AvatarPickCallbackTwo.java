package com.telvara.intrasame.activity;

import android.graphics.Bitmap;

import com.telvara.intrasame.util.PhotoPickUtils.BitmapCallback;

/**
 * Same behaviour as AvatarPickCallback: forwards the bitmap, and the crop start does nothing.
 */
class AvatarPickCallbackTwo implements BitmapCallback {

    final FillOutInfoActivity activity;

    AvatarPickCallbackTwo(FillOutInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCropStarted() {
    }

    @Override
    public void onBitmapReady(Bitmap bitmap) {
        activity.onAvatarReady(bitmap);
    }
}
