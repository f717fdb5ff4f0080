/*
 * Runs on a pool thread and requests the group's members. The GroupChatHandler is bound to the
 * context's main looper, so the reply is handled on the UI thread.
 */
package com.telvara.intrasame.util;

import com.telvara.intrasame.request.RequestSender;

class GroupChatTask implements Runnable {
  final GroupChatStarter parent;
  final int groupId;
  final String groupName;

  GroupChatTask(GroupChatStarter parent, final int groupId,
                final String groupName) {
    this.parent = parent;
    this.groupId = groupId;
    this.groupName = groupName;
  }

  @Override
  public void run() {
    RequestSender.requestGroupMembers(parent.context, groupId,
            new GroupChatHandler(this, parent.context.getMainLooper()));
  }
}
