package com.telvara.intrasame.fragment;

/**
 * 重置
 */
class ResetRefreshFlagRunnable implements Runnable
{
    final ProfileFragment profileFragment;

    ResetRefreshFlagRunnable(ProfileFragment profileFragment)
    {
        this.profileFragment = profileFragment;
    }

    @Override
    public void run() {
        // Clears isEditingUsername, the same field as ResetLoadingFlagRunnable.
        profileFragment.isEditingUsername = false;
    }
}
