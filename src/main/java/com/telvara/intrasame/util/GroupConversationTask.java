/*
 * Pool-thread job behind ChatLauncher.startGroupChatAsync. It parses the group id and requests the
 * group's members, handing the reply to a GroupMembersHandler on the main looper.
 */
package com.telvara.intrasame.util;

import android.content.Context;
import android.os.Looper;
import android.util.Log;

import com.telvara.intrasame.request.RequestSender;

final class GroupConversationTask implements Runnable {
  final String groupId;
  final Context context;
  final String groupName;
  final String avatarUrl;

  GroupConversationTask(final String groupId, Context context,
                 final String groupName, final String avatarUrl) {
    this.groupId = groupId;
    this.context = context;
    this.groupName = groupName;
    this.avatarUrl = avatarUrl;
  }

  @Override
  public void run() {
    int targetId = -1;

    try {
      // A non-numeric id such as "g12" logs a message and returns, with no request and no feedback
      // to the user.
      targetId = Integer.parseInt(groupId);
    } catch (NumberFormatException nfe) {
      Log.d("intraSame", "string->int, exception");
      return;
    }
    RequestSender.requestGroupMembers(context, targetId,
            new GroupMembersHandler(this, Looper.getMainLooper()));
  }
}
