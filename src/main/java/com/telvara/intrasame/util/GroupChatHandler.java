/*
 * Runs on the main looper with the group-member reply that GroupChatTask requested. If the
 * logged-in user is among the members, it opens the group chat through ActivityLauncher. Otherwise
 * it sends the user to ApplyForGroupActivity with popup type 0. An empty member list, or code
 * 2402, shows a toast instead, and other codes are ignored.
 */
package com.telvara.intrasame.util;

import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.widget.Toast;

import com.telvara.protocol.api.ApiModels.GroupProtos.GroupMembersResult;
import com.telvara.protocol.api.ApiModels.UserInfo;
import com.telvara.intrasame.activity.ApplyForGroupActivity;
import com.telvara.tatalib.emoji.UserPrefs;

class GroupChatHandler extends Handler {
  final GroupChatTask parent;

  GroupChatHandler(GroupChatTask parent, Looper looper) {
    super(looper);
    this.parent = parent;
  }

  @Override
  public void handleMessage(Message msg) {
    super.handleMessage(msg);
    switch (msg.what) {
      case 2401:
        GroupMembersResult result = (GroupMembersResult) msg.obj;
        if (result != null) {
          UserInfo[] members = result.members;

          if (members.length == 0) {
            Toast.makeText(parent.parent.context, "群聊成员为空", Toast.LENGTH_SHORT).show();
          } else {
            boolean found = false;
            // The scan keeps going after a match and reads the user id from UserPrefs on every
            // pass. Example: members with ids 3 and 7 and a current user of 7 set found on the
            // second pass.
            for (int i = 0; i < members.length; i++) {
              if (members[i].userId == UserPrefs.getUserId(parent.parent.context)) {
                found = true;
              }
            }

            if (found) {
              // The group id goes as text, and the empty string fills the target avatar, which the
              // group path of openChatByType does not use.
              ActivityLauncher.openChatByType(parent.parent.context, "group",
                      String.valueOf(parent.groupId), parent.groupName,
                      "", UserPrefs.getAvatarUrl(parent.parent.context));
            } else {
              Intent intent = new Intent(parent.parent.context, ApplyForGroupActivity.class);
              intent.putExtra("key_group_id", parent.groupId);
              intent.putExtra("popup_type", 0);
              parent.parent.context.startActivity(intent);
            }
          }
        } else {
          Toast.makeText(parent.parent.context,
                  (String) msg.obj, Toast.LENGTH_SHORT).show();
        }
        break;
      case 2402:
        Toast.makeText(parent.parent.context,
                (String) msg.obj, Toast.LENGTH_SHORT).show();
        break;
    }
  }
}
