/*
 * Runnable that starts a group-members request for groupInfo's group through RequestSender, with a
 * GroupJoinHandler on the main looper deciding from the reply between opening the chat and
 * applying to join.
 */
package com.telvara.intrasame.fragment;

import android.os.Looper;

import com.telvara.protocol.api.ApiModels;
import com.telvara.intrasame.request.RequestSender;

class GroupJoinRunnable implements Runnable {
    final ProfileFragment profileFragment;

    final ApiModels.CreateGroupRequest groupInfo;

    GroupJoinRunnable(ProfileFragment profileFragment, ApiModels.CreateGroupRequest groupInfo) {
        this.profileFragment = profileFragment;
        this.groupInfo = groupInfo;
    }

    @Override
    public void run() {
        RequestSender.requestGroupMembers(profileFragment.activity, groupInfo.groupId, new GroupJoinHandler(this, Looper.getMainLooper()));
    }
}
