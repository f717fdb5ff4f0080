package com.telvara.intrasame.fragment;

import android.widget.AbsListView;

import com.telvara.intrasame.R;
import com.telvara.tatalib.emoji.DebugLog;
import com.telvara.tatalib.emoji.ResourceUtil;

class ProfileListScrollListener implements AbsListView.OnScrollListener
{
    /**
     * Fragment owning the list, header, title bar and the isTitleBarTransparent colour state.
     */
    final ProfileFragment profileFragment;

    ProfileListScrollListener(ProfileFragment profileFragment) {
        this.profileFragment = profileFragment;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        // Forwarded so the custom list view still gets its own scroll handling.
        profileFragment.listView.onScrollStateChanged(view, scrollState);
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // Forwarded first so the list updates before the title bar colour is chosen.
        profileFragment.listView.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
        int y = (int) profileFragment.headerView.getY(); // 获取Y坐标值
        // The title bar is transparent only while the header has scrolled up by at most scrollRange
        // and the first row is visible.
        if (-y <= profileFragment.scrollRange && firstVisibleItem == 0) {
            // isTitleBarTransparent records the current colour, so the background is set only when the state
            // changes, not on every scroll frame.
            if (!profileFragment.isTitleBarTransparent) {
                DebugLog.logDebug("change color to trans");
                profileFragment.isTitleBarTransparent = true;
                profileFragment.titleBar.setBackgroundColor(ResourceUtil.getColorCompat(profileFragment.activity, R.color.transparent));
            }
        } else {
            if (profileFragment.isTitleBarTransparent) {
                DebugLog.logDebug("change color to theme");
                profileFragment.isTitleBarTransparent = false;
                profileFragment.titleBar.setBackgroundColor(ResourceUtil.getColorCompat(profileFragment.activity, R.color.intrasame_theme_color));
            }
        }
    }
}
