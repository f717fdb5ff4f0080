/*
 * Click handler on the username that opens username editing through showUsernameEditting, the same
 * call ProfileUsernameEditClickListener makes.
 */
package com.telvara.intrasame.fragment;

import android.view.View;

/**
 * 点击用户名编辑
 */
class ProfileUsernameClickListener implements View.OnClickListener
{
    final ProfileFragment profileFragment;

    ProfileUsernameClickListener(ProfileFragment profileFragment)
    {
        this.profileFragment = profileFragment;
    }

    @Override
    public void onClick(View v) { profileFragment.showUsernameEditting(); }
}
