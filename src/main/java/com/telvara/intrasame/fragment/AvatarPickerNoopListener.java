package com.telvara.intrasame.fragment;

import com.telvara.intrasame.util.PhotoPickUtils;

/**
 * PickCallback whose methods both do nothing.
 */
class AvatarPickerNoopListener implements PhotoPickUtils.PickCallback
{
    final ProfileFragment profileFragment;

    AvatarPickerNoopListener(ProfileFragment profileFragment)
    {
        this.profileFragment = profileFragment;
    }

    /**
     * No action for taking a photo.
     */
    @Override
    public void onTakePhoto()
    {
        // 用不到
    }

    /**
     * No action for picking from the gallery.
     */
    @Override
    public void onPickFromGallery()
    {
        // 用不到
    }
}
