/*
 * Entry points into the chat SDK: opening the IM client for a user id, starting a group chat off
 * the main thread, and opening a one-to-one conversation. Each of these finishes in a callback
 * class. The shared Gson instance is reused by those callbacks to save recent-conversation
 * records. startChatActivity is the common last step, opening ChatActivity once a conversation id
 * exists.
 */
package com.telvara.intrasame.util;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;

import com.avoscloud.leanchatlib.controller.ChatManager;
import com.avoscloud.leanchatlib.service.ConversationManager;
import com.avoscloud.leanchatlib.utils.Constants;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.telvara.intrasame.activity.ChatActivity;

public class ChatLauncher {
  static Gson gson = new GsonBuilder().create();

  public static void openClient(int id, Context context, Handler handler) {
    ChatManager chatManager = ChatManager.getInstance();
    // The manager is set up with the id as text before the client opens. ClientLoginCallback then
    // posts message 1 to the handler on success.
    chatManager.setupManagerWithUserId(Integer.toString(id));
    chatManager.openClient(new ClientLoginCallback(context, id, handler));
  }

  public static void startGroupChatAsync(final Context context,
                                          final String groupId, final String groupName,
                                          final String avatarUrl) {
    BackgroundExecutor executor = BackgroundExecutor.getInstance();
    executor.execute(new GroupConversationTask(groupId, context, groupName, avatarUrl));
  }

  public static void openSingleConversation(Context context, String userId, String userName,
                                            String avatar, String selfAvatar) {
    ConversationManager.getInstance().fetchSingleConversation(userId, userName, selfAvatar,
            new SingleChatCreatedCallback(context, userName, avatar, userId));
  }

  static void startChatActivity(Context context, String convId, String convName, boolean isGroup,
                                String targetId, String targetName) {
    Intent intent = new Intent(context, ChatActivity.class);
    intent.putExtra(Constants.CONVERSATION_ID, convId);
    intent.putExtra(Constants.CONVERSATION_NAME, convName);
    intent.putExtra("ikey_is_group", isGroup);
    intent.putExtra("ikey_target_id", targetId);
    intent.putExtra("ikey_his_name", targetName);
    context.startActivity(intent);
  }
}
