/*
 * Runnable that clears the profile fragment's isEditingUsername flag when run; its body matches
 * ResetEditingFlagOnErrRunnable.
 */
package com.telvara.intrasame.fragment;

/**
 * 重置标记
 */
class ResetEditingFlagOnSucRunnable implements Runnable
{
    final ProfileFragment profileFragment;

    ResetEditingFlagOnSucRunnable(ProfileFragment profileFragment)
    {
        this.profileFragment = profileFragment;
    }

    @Override
    public void run()
    {
        profileFragment.isEditingUsername = false;
    }
}
