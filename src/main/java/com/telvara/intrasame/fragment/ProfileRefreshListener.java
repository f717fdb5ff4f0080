/*
 * Pull-to-refresh listener for MyListViewParent that reloads the profile by calling the fragment's
 * refreshData each time a refresh is triggered.
 */
package com.telvara.intrasame.fragment;

import com.telvara.intrasame.widget.MyListViewParent;

/**
 * 刷新数据
 */
class ProfileRefreshListener implements MyListViewParent.RefreshListener
{
    final ProfileFragment profileFragment;

    ProfileRefreshListener(ProfileFragment profileFragment)
    {
        this.profileFragment = profileFragment;
    }

    @Override
    public void onRefresh() { profileFragment.refreshData(); }
}
