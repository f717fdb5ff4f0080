/*
 * Holds the context for a group-chat start and queues a GroupChatTask on the shared pool. The task
 * and its handler reach the context through this object.
 */
package com.telvara.intrasame.util;

import android.content.Context;

public class GroupChatStarter {
  Context context;

  public GroupChatStarter(Context context) {
    this.context = context;
  }

  public void startGroupChat(final int groupId, final String groupName) {
    BackgroundExecutor executor = BackgroundExecutor.getInstance();
    executor.execute(new GroupChatTask(this, groupId, groupName));
  }
}
