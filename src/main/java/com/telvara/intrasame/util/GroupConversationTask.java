package com.telvara.intrasame.util;

import android.content.Context;
import android.os.Looper;
import android.util.Log;

import com.telvara.intrasame.request.RequestSender;

final class GroupConversationTask implements Runnable {
  final String userId;
  final Context context;
  final String userName;
  final String avatarUrl;

  GroupConversationTask(final String userId, Context context,
                 final String userName, final String avatarUrl) {
    this.userId = userId;
    this.context = context;
    this.userName = userName;
    this.avatarUrl = avatarUrl;
  }

  @Override
  public void run() {
    int targetId = -1;

    try {
      targetId = Integer.parseInt(userId);
    } catch (NumberFormatException nfe) {
      Log.d("intraSame", "string->int, exception");
      return;
    }
    RequestSender.requestGroupMembers(context, targetId,
            new GroupMembersHandler(this, Looper.getMainLooper()));
  }
}
