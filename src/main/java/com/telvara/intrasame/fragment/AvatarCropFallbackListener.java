/*
 * Bitmap callback for the avatar crop step that passes the ready bitmap straight to the profile
 * fragment's doOnCropIntentNotFound and ignores the crop-started event.
 */
package com.telvara.intrasame.fragment;

import android.graphics.Bitmap;

import com.telvara.intrasame.util.PhotoPickUtils;

/**
 * 裁减
 */
class AvatarCropFallbackListener implements PhotoPickUtils.BitmapCallback {

    final ProfileFragment profileFragment;

    AvatarCropFallbackListener(ProfileFragment profileFragment) {
        this.profileFragment = profileFragment;
    }

    @Override
    public void onBitmapReady(Bitmap bitmap) {
        // The bitmap is handed over unchanged, the same call AvatarCropListener makes.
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
