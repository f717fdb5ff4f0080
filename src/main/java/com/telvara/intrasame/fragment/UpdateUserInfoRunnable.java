/*
 * Runnable that submits a profile update built from the given UserInfo through
 * RequestSender.updateProfile, with the profile fragment's handler as receiver; all three values
 * are fixed at construction and reused if it runs again.
 */
package com.telvara.intrasame.fragment;

import com.telvara.protocol.api.ApiModels;
import com.telvara.intrasame.request.RequestSender;

/**
 * 更新用户信息
 */
class UpdateUserInfoRunnable implements Runnable
{
    final ProfileFragment profileFragment;

    final ApiModels.UserInfo request;

    final ProfileFragment.UpdateType updateType;

    /**
     * updateType tells the request which UpdateType to report back through the handler.
     */
    UpdateUserInfoRunnable(ProfileFragment profileFragment, ApiModels.UserInfo request, ProfileFragment.UpdateType updateType) {
        this.profileFragment = profileFragment;
        this.request = request;
        this.updateType = updateType;
    }

    public void run() { RequestSender.updateProfile(profileFragment.activity, request, profileFragment.handler, updateType); }

}
