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
        // Removed right away so the height is recorded once.
        profileFragment.titleBar.getViewTreeObserver().removeGlobalOnLayoutListener(this);
        profileFragment.unusedIntB = profileFragment.titleBar.getHeight();
        // unusedIntC is set only once both heights are known; ProfileHeaderLayoutListener covers
        // the other order.
        if (profileFragment.unusedIntA != 0)
            profileFragment.unusedIntC = profileFragment.unusedIntA - profileFragment.unusedIntB;
    }
}
