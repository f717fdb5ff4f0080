/*
 * Click handler that closes the current screen by finishing the activity held in the profile
 * fragment's activity field.
 */
package com.telvara.intrasame.fragment;

import android.view.View;

/**
 * 关闭当前页面
 */
class CloseActivityClickListener implements View.OnClickListener
{
    final ProfileFragment profileFragment;

    CloseActivityClickListener(ProfileFragment profileFragment)
    {
        this.profileFragment = profileFragment;
    }

    @Override
    public void onClick(View view)
    {
        profileFragment.activity.finish();
    }
}
