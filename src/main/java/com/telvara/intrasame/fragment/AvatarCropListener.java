/*
 * Bitmap callback for cropping a local image that sends the resulting bitmap to the profile
 * fragment's doOnCropIntentNotFound and ignores the crop-started event.
 */
package com.telvara.intrasame.fragment;

import android.graphics.Bitmap;

import com.telvara.intrasame.util.PhotoPickUtils;

/**
 * 本地图片裁减
 */
class AvatarCropListener implements PhotoPickUtils.BitmapCallback {

    final ProfileFragment profileFragment;

    AvatarCropListener(ProfileFragment profileFragment) {
        this.profileFragment = profileFragment;
    }

    @Override
    public void onBitmapReady(Bitmap bitmap) {
        // The bitmap is handed over unchanged, the same call AvatarCropFallbackListener makes.
        profileFragment.doOnCropIntentNotFound(bitmap);
    }

    /**
     * The crop screen starting needs no handling here.
     */
    @Override
    public void onCropStarted()
    {
        // 用不到
    }
}
