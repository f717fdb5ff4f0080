/*
 * Runnable that marks the profile fragment as no longer editing its username when run.
 */
package com.telvara.intrasame.fragment;

/**
 * 重置
 */
class ResetEditingFlagOnErrRunnable implements Runnable
{
    final ProfileFragment profileFragment;

    ResetEditingFlagOnErrRunnable(ProfileFragment profileFragment)
    {
        this.profileFragment = profileFragment;
    }

    @Override
    public void run() {
        // Clears isEditingUsername, the same field as ResetEditingFlagOnSucRunnable.
        profileFragment.isEditingUsername = false;
    }
}
