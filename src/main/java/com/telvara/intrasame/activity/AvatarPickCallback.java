package com.telvara.intrasame.activity;

import android.graphics.Bitmap;

import com.telvara.intrasame.util.PhotoPickUtils.BitmapCallback;

/**
 * Forwards a picked avatar bitmap to the activity; cancel keeps the current avatar.
 */
class AvatarPickCallback implements BitmapCallback {

    final FillOutInfoActivity activity;

    AvatarPickCallback(FillOutInfoActivity activity) {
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
