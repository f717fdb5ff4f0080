/*
 * One-shot layout listener that stores the profile header's measured height in headerMainHeight
 * and, if the title bar height is already known, sets scrollRange to header height minus title bar
 * height, e.g. 600 - 120 = 480 pixels.
 */
package com.telvara.intrasame.fragment;

import android.view.View;
import android.view.ViewTreeObserver;

/**
 * 获取视图的高度
 */
class ProfileHeaderLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener
{
    final ProfileFragment profileFragment;

    final View view;

    ProfileHeaderLayoutListener(ProfileFragment profileFragment, View view) {
        this.profileFragment = profileFragment;
        this.view = view;
    }

    public void onGlobalLayout()
    {
        // Removed first so later layout passes do not call it again and the height is read once.
        view.getViewTreeObserver().removeGlobalOnLayoutListener(this);
        profileFragment.headerMainHeight = view.getHeight();
        // scrollRange is set only once both heights are known; TitleBarLayoutListener covers the
        // other order.
        if (profileFragment.titleBarHeight != 0)
            profileFragment.scrollRange = profileFragment.headerMainHeight - profileFragment.titleBarHeight;
    }
}
