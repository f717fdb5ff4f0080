/*
 * Click handler for the menu button that asks the profile fragment to show its other-profile menu;
 * all menu logic lives in showOtherProfileMenu.
 */
package com.telvara.intrasame.fragment;

import android.view.View;

/**
 * 点击菜单按钮
 */
class OtherProfileMenuClickListener implements View.OnClickListener
{
    final ProfileFragment profileFragment;

    OtherProfileMenuClickListener(ProfileFragment profileFragment)
    {
        this.profileFragment = profileFragment;
    }

    @Override
    public void onClick(View view) { profileFragment.showOtherProfileMenu(); }
}
