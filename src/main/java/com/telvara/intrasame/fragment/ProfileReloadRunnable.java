/*
 * Runnable that requests the details of targetUserId through RequestSender, with the fragment's
 * handler receiving the reply, so the profile is loaded again.
 */
package com.telvara.intrasame.fragment;

import com.telvara.intrasame.request.RequestSender;

/**
 * 重新加载数据
 */
class ProfileReloadRunnable implements Runnable
{
    final ProfileFragment profileFragment;

    ProfileReloadRunnable(ProfileFragment profileFragment)
    {
        this.profileFragment = profileFragment;
    }

    @Override
    public void run()
    {
        RequestSender.requestDetail(profileFragment.activity, profileFragment.targetUserId, profileFragment.handler);
    }
}
