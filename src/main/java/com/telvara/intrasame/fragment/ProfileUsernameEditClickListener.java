/*
 * Click handler on the edit control that switches to username editing through
 * showUsernameEditting, matching ProfileUsernameClickListener.
 */
package com.telvara.intrasame.fragment;

import android.view.View;

/**
 * 点击编辑用户名
 */
class ProfileUsernameEditClickListener implements View.OnClickListener
{
    final ProfileFragment profileFragment;

    ProfileUsernameEditClickListener(ProfileFragment profileFragment)
    {
        this.profileFragment = profileFragment;
    }

    @Override
    public void onClick(View v) { profileFragment.showUsernameEditting(); }
}
