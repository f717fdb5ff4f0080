package com.telvara.intrasame.activity;

import android.graphics.Bitmap;

import com.telvara.intrasame.util.PhotoPickUtils.BitmapCallback;

/**
 * Forwards a picked avatar bitmap to the activity; the start of a crop needs nothing.
 */
class AvatarPickCallback implements BitmapCallback {

    final FillOutInfoActivity activity;

    AvatarPickCallback(FillOutInfoActivity activity) {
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
