package com.avoscloud.leanchatlib.utils;

import android.app.NotificationManager;
import android.content.Context;

import com.avoscloud.leanchatlib.controller.ChatManager;

public class NotificationUtils {
    /**
     * The id the chat's new-message notification is posted under.
     */
    public static final int NOTIFICATION_ID = 0;

    public static void cancelNotification(Context context) {
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // Cancels only this app's notification under NOTIFICATION_ID.
        manager.cancel(NOTIFICATION_ID);
    }

    /**
     * No notification for the conversation whose chat is on screen.
     */
    public static boolean isShowNotification(String conversationId) {
        // conversationId must not be null. When no chat is on screen the chatting id is null, and
        // every conversation notifies.
        return !conversationId.equals(ChatManager.getInstance().getChattingConversationId());
    }
}
