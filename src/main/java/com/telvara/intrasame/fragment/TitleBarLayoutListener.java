/*
 * One-shot layout listener that stores the title bar's measured height in titleBarHeight and sets
 * scrollRange when the header height is already known, e.g. header 600 and title bar 120 give 480.
 */
package com.telvara.intrasame.fragment;

import android.view.ViewTreeObserver;

/**
 * 获取视图的高度
 */
class TitleBarLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener
{
    final ProfileFragment profileFragment;

    TitleBarLayoutListener(ProfileFragment profileFragment)
    {
        this.profileFragment = profileFragment;
    }

    public void onGlobalLayout() {
        // Unregistered at once so the height is captured only on the first layout pass.
        profileFragment.titleBar.getViewTreeObserver().removeGlobalOnLayoutListener(this);
        profileFragment.titleBarHeight = profileFragment.titleBar.getHeight();
        // scrollRange is set only once both heights are known; ProfileHeaderLayoutListener covers
        // the other order.
        if (profileFragment.headerMainHeight != 0)
            profileFragment.scrollRange = profileFragment.headerMainHeight - profileFragment.titleBarHeight;
    }
}
