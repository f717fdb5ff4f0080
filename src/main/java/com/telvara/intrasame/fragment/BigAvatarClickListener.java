/*
 * Click handler that shows the full-size avatar by calling the profile fragment's viewBigAvatar,
 * the same action the avatar menu offers.
 */
package com.telvara.intrasame.fragment;

import android.view.View;

/**
 * 查看头像
 */
class BigAvatarClickListener implements View.OnClickListener
{
    final ProfileFragment profileFragment;

    BigAvatarClickListener(ProfileFragment profileFragment)
    {
        this.profileFragment = profileFragment;
    }

    @Override
    public void onClick(View v) { profileFragment.viewBigAvatar(); }
}
