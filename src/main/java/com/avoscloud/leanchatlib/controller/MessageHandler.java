package com.avoscloud.leanchatlib.controller;

import com.avos.avoscloud.im.v2.AVIMClient;
import com.avos.avoscloud.im.v2.AVIMConversation;
import com.avos.avoscloud.im.v2.AVIMTypedMessage;
import com.avos.avoscloud.im.v2.AVIMTypedMessageHandler;
import com.avoscloud.leanchatlib.db.RoomsTable;
import com.avoscloud.leanchatlib.event.ImTypeMessageEvent;
import com.avoscloud.leanchatlib.utils.AVIMConversationCacheUtils;

import de.greenrobot.event.EventBus;

/**
 * Receives the typed messages that reach this user's client: the room moves up and, unless its
 * chat is on screen, counts one more unread message; then ImTypeMessageEvent is posted.
 */
class MessageHandler extends AVIMTypedMessageHandler<AVIMTypedMessage> {

    @Override
    public void onMessage(AVIMTypedMessage message, AVIMConversation conversation, AVIMClient client) {
        ChatManager chatManager = ChatManager.getInstance();
        String selfId = chatManager.getSelfId();
        if (selfId == null || !selfId.equals(client.getClientId()) || selfId.equals(message.getFrom())) {
            return;
        }
        String conversationId = conversation.getConversationId();
        AVIMConversationCacheUtils.cacheConversation(conversation);
        RoomsTable roomsTable = chatManager.getRoomsTable();
        roomsTable.insertRoomIfNone(conversationId);
        if (conversationId.equals(chatManager.getChattingConversationId())) {
            roomsTable.updateModifyTime(conversationId, message.getTimestamp());
        } else {
            roomsTable.increaseUnreadCount(conversationId, message.getTimestamp());
        }
        EventBus.getDefault().post(new ImTypeMessageEvent(message, conversation));
    }
}
