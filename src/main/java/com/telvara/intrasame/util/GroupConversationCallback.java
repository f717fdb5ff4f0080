/*
 * Receives the result of fetching or creating a group conversation for a GroupMembersHandler. On
 * success it saves a recent-conversation record that uses the group name for both the conversation
 * and the target, with an empty avatar. It then records the room and opens ChatActivity only if
 * the chat connection is up, showing a toast otherwise. A failure shows a long toast.
 */
package com.telvara.intrasame.util;

import android.widget.Toast;

import com.avos.avoscloud.im.v2.AVIMConversation;
import com.avos.avoscloud.im.v2.AVIMException;
import com.avos.avoscloud.im.v2.callback.AVIMConversationCreatedCallback;
import com.avoscloud.leanchatlib.controller.ChatManager;
import com.telvara.intrasame.model.RecentConvInfo;

class GroupConversationCallback extends AVIMConversationCreatedCallback {
  final GroupMembersHandler parent;

  GroupConversationCallback(GroupMembersHandler parent) {
    this.parent = parent;
  }

  @Override
  public void done(AVIMConversation avimConversation, AVIMException e) {
    if (e == null) {
      RecentConvInfo info = new RecentConvInfo();
      info.convId = avimConversation.getConversationId();
      info.convName = parent.parent.groupName;
      info.targetId = parent.parent.groupId;
      info.targetName = parent.parent.groupName;
      info.convAvatar = "";
      info.isGroup = true;
      RecentConvUtils.saveRecentConv(parent.parent.context, info, ChatLauncher.gson);

      // The room is inserted before the connection check, so it is recorded even when the chat
      // screen does not open.
      ChatManager.getInstance().getRoomsTable().insertRoom(avimConversation.getConversationId());
      if (ChatManager.getInstance().isConnect()) {
        ChatLauncher.startChatActivity(parent.parent.context, avimConversation.getConversationId(),
                parent.parent.groupName, true, String.valueOf(parent.parent.groupId),
                parent.parent.groupName);
      } else {
        Toast.makeText(parent.parent.context, "无法连接聊天服务器", Toast.LENGTH_SHORT).show();
      }
    } else {
      Toast.makeText(parent.parent.context, "网络错误！", Toast.LENGTH_LONG).show();
    }
  }
}
