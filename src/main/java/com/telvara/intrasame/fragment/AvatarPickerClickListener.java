/*
 * Click handler that shows the avatar menu in the fragment's moreMenuPopup, anchored at
 * titleBarBack, and picks the callback with a view-big-avatar action only when the fragment
 * already holds a current avatar bitmap.
 */
package com.telvara.intrasame.fragment;

import android.view.View;

import com.telvara.tatalib.emoji.MenuHolder;

/**
 * 设置头像
 */
class AvatarPickerClickListener implements View.OnClickListener
{
    final ProfileFragment profileFragment;

    AvatarPickerClickListener(ProfileFragment profileFragment)
    {
        this.profileFragment = profileFragment;
    }

    @Override
    public void onClick(View v)
    {
        // A null currentAvatarBitmap means there is nothing to view, so the callback without
        // onViewBigAvatar is chosen.
        boolean hasBigAvatar = profileFragment.currentAvatarBitmap != null;
        // A new MenuHolder wraps the same popup on every click.
        MenuHolder avatarMenu = new MenuHolder(profileFragment.moreMenuPopup);
        if (hasBigAvatar) {
            avatarMenu.showMenu(profileFragment.activity, profileFragment.titleBarBack, new AvatarPickerMenuCallback(this));
        } else {
            avatarMenu.showMenu(profileFragment.activity, profileFragment.titleBarBack, new AvatarPickerMenuCallbackNoBigAvatar(this));
        }
    }
}
