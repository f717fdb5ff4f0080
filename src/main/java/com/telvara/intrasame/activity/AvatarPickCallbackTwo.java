package com.telvara.intrasame.activity;

import android.graphics.Bitmap;

import com.telvara.intrasame.util.PhotoPickUtils.BitmapCallback;

/**
 * Same behaviour as AvatarPickCallback: forwards the bitmap, and cancel does nothing.
 */
class AvatarPickCallbackTwo implements BitmapCallback {

    final FillOutInfoActivity activity;

    AvatarPickCallbackTwo(FillOutInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCancel() {
    }

    @Override
    public void onBitmap(Bitmap bitmap) {
        activity.onAvatarReady(bitmap);
    }
}
