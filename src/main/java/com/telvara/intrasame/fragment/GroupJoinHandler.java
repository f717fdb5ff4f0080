/*
 * Main-thread handler for the group-members reply started by GroupJoinRunnable. On what 2401 it
 * checks whether the logged-in user's id appears among the returned members: a member goes
 * straight into the group chat, and anyone else is sent to ApplyForGroupActivity for that group.
 * An empty member list or a null result only shows a toast, and what 2402 shows the error string
 * carried in msg.obj.
 */
package com.telvara.intrasame.fragment;

import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.widget.Toast;

import com.telvara.protocol.api.ApiModels;
import com.telvara.intrasame.activity.ApplyForGroupActivity;
import com.telvara.intrasame.util.ActivityLauncher;
import com.telvara.tatalib.emoji.UserPrefs;

class GroupJoinHandler extends Handler {

    final GroupJoinRunnable parentRunnable;

    GroupJoinHandler(GroupJoinRunnable parentRunnable, Looper mainLooper) {
        // Bound to the looper passed in, the main looper from GroupJoinRunnable, so toasts and
        // activity starts run on the UI thread.
        super(mainLooper);
        this.parentRunnable = parentRunnable;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {
            case 2401:
                ApiModels.GroupProtos.GroupMembersResult membersResult = (ApiModels.GroupProtos.GroupMembersResult) msg.obj;
                if (membersResult != null) {
                    final ApiModels.UserInfo[] members = membersResult.members;
                    if (members.length == 0) {
                        Toast.makeText(parentRunnable.profileFragment.activity, "群聊成员为空", Toast.LENGTH_SHORT).show();
                    } else {
                        boolean isMember = false;
                        // The loop does not stop at the first match; isMember ends true if any
                        // entry's userId equals the stored user id.
                        for (int i = 0; i < members.length; i++) {
                            if (members[i].userId == UserPrefs.getUserId(parentRunnable.profileFragment.activity)) {
                                isMember = true;
                            }
                        }

                        if (isMember) {
                            // The group id is passed as a string, the empty string fills the slot
                            // where single chats pass the partner's avatar, and the last argument
                            // is the current user's own stored avatar URL.
                            ActivityLauncher.openChatByType(parentRunnable.profileFragment.activity, "group", String.valueOf(parentRunnable.groupInfo.groupId), parentRunnable.groupInfo.groupName, "", UserPrefs.getAvatarUrl(parentRunnable.profileFragment.activity));
                        } else {
                            Intent intent = new Intent(parentRunnable.profileFragment.activity, ApplyForGroupActivity.class);
                            intent.putExtra("key_group_id", parentRunnable.groupInfo.groupId);
                            intent.putExtra("popup_type", 0);
                            parentRunnable.profileFragment.activity.startActivity(intent);
                        }
                    }
                } else {
                    Toast.makeText(parentRunnable.profileFragment.activity, "data为null", Toast.LENGTH_SHORT).show();
                }
                break;
            case 2402:
                Toast.makeText(parentRunnable.profileFragment.activity, (String) msg.obj , Toast.LENGTH_SHORT).show();
                break;
            default:
                break;
        }
    }
}
