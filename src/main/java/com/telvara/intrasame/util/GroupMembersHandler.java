/*
 * Turns the group-member reply (what 2401) into a list of member id strings. It then asks
 * ConversationManager to fetch the group conversation with those members, the group name and the
 * avatar. GroupConversationCallback opens the chat afterwards.
 */
package com.telvara.intrasame.util;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.avoscloud.leanchatlib.service.ConversationManager;
import com.telvara.protocol.api.ApiModels.GroupProtos.GroupMembersResult;
import com.telvara.protocol.api.ApiModels.UserInfo;

import java.util.ArrayList;
import java.util.List;

class GroupMembersHandler extends Handler {
  final GroupConversationTask parent;

  GroupMembersHandler(GroupConversationTask parent, Looper looper) {
    super(looper);
    this.parent = parent;
  }

  @Override
  public void handleMessage(Message msg) {
    super.handleMessage(msg);
    switch (msg.what) {
      case 2401:
        GroupMembersResult result = (GroupMembersResult) msg.obj;
        List<String> members = new ArrayList<String>();

        // A null result still goes ahead with an empty member list. Codes other than 2401 are
        // dropped, so failures get no feedback here.
        if (result != null) {
          for (UserInfo item : result.members) {
            members.add(String.valueOf(item.userId));
          }
        }

        ConversationManager.getInstance().fetchGroupConversation(
                String.valueOf(parent.groupId), members,
                parent.groupName, parent.avatarUrl, new GroupConversationCallback(this));
        break;
    }
  }
}
