package com.telvara.intrasame.fragment;

import com.telvara.protocol.api.ApiModels;
import com.telvara.intrasame.request.RequestSender;

/**
 * 加载用户数据
 */
class ProfileDataLoadRunnable implements Runnable
{
    /**
     * Fragment supplying the context and the handler that receives the result.
     */
    final ProfileFragment profileFragment;

    final ApiModels.UserInfo request;

    final ProfileFragment.UpdateType listener;

    /**
     * listener tells the request which UpdateType to report back through the handler.
     */
    ProfileDataLoadRunnable(ProfileFragment profileFragment, ApiModels.UserInfo request, ProfileFragment.UpdateType listener) {
        this.profileFragment = profileFragment;
        this.request = request;
        this.listener = listener;
    }

    /**
     * Results are posted through the fragment's handler, not returned.
     */
    public void run() { RequestSender.updateProfile(profileFragment.activity, request, profileFragment.handler, listener); }

}
