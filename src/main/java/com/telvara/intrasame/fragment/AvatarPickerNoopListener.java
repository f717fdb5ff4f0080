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
     * No action when the picker starts.
     */
    @Override
    public void onPickStarted()
    {
        // 用不到
    }

    /**
     * No action when the picker cannot start.
     */
    @Override
    public void onPickFailed()
    {
        // 用不到
    }
}
