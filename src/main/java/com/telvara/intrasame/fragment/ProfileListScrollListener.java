package com.telvara.intrasame.fragment;

import android.widget.AbsListView;

import com.telvara.intrasame.R;
import com.telvara.tatalib.emoji.DebugLog;
import com.telvara.tatalib.emoji.ResourceUtil;

class ProfileListScrollListener implements AbsListView.OnScrollListener
{
    /**
     * Fragment owning the list, header, title bar and the unusedFlag colour state.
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
        // The title bar is transparent only while the header has scrolled up by at most unusedIntC
        // and the first row is visible.
        if (-y <= profileFragment.unusedIntC && firstVisibleItem == 0) {
            // unusedFlag records the current colour, so the background is set only when the state
            // changes, not on every scroll frame.
            if (!profileFragment.unusedFlag) {
                DebugLog.logDebug("change color to trans");
                profileFragment.unusedFlag = true;
                profileFragment.titleBar.setBackgroundColor(ResourceUtil.getColorCompat(profileFragment.context, R.color.transparent));
            }
        } else {
            if (profileFragment.unusedFlag) {
                DebugLog.logDebug("change color to theme");
                profileFragment.unusedFlag = false;
                profileFragment.titleBar.setBackgroundColor(ResourceUtil.getColorCompat(profileFragment.context, R.color.intrasame_theme_color));
            }
        }
    }
}
