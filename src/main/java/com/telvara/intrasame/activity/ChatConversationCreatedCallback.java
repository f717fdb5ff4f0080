/*
 * Completion callback for creating an IM conversation from ChatActivity. The new conversation id
 * is recorded in ChatManager's rooms table, and the conversation is then handed to the activity,
 * only when activity.filterException accepts the error value. Otherwise nothing is stored.
 */
package com.telvara.intrasame.activity;

import com.avos.avoscloud.im.v2.AVIMConversation;
import com.avos.avoscloud.im.v2.AVIMException;
import com.avos.avoscloud.im.v2.callback.AVIMConversationCreatedCallback;
import com.avoscloud.leanchatlib.controller.ChatManager;

class ChatConversationCreatedCallback extends AVIMConversationCreatedCallback {
    final ChatActivity activity;

    ChatConversationCreatedCallback(ChatActivity activity) {
        this.activity = activity;
    }

    @Override
    public void done(AVIMConversation avimConversation, AVIMException e) {
        if (activity.filterException(e)) {
            ChatManager.getInstance().getRoomsTable().insertRoom(avimConversation.getConversationId());
            activity.setConversation(avimConversation);
        }
    }
}
