/*
 * Pairs a conversation id with its unread count and last modify time. The conversation object is
 * not stored; each call looks it up in AVIMConversationCacheUtils, so it is null until that cache
 * has been filled for this id.
 */
package com.avoscloud.leanchatlib.model;

import com.avos.avoscloud.AVException;
import com.avos.avoscloud.im.v2.AVIMConversation;
import com.avos.avoscloud.im.v2.AVIMMessage;
import com.avoscloud.leanchatlib.utils.AVIMConversationCacheUtils;

import java.util.List;

/**
 * One row of the recent conversations: its conversation, unread count and last modify time.
 */
public class Room {
    private String conversationId;
    private int unreadCount;
    private long lastModifyTime;
    /**
     * The constructor does not set this, so it stays null until setLastMessage is called.
     */
    private AVIMMessage lastMessage;

    public Room(String conversationId, int unreadCount, long lastModifyTime) {
        this.conversationId = conversationId;
        this.unreadCount = unreadCount;
        this.lastModifyTime = lastModifyTime;
    }

    public String getConversationId() {
        return conversationId;
    }

    /**
     * The conversation cached by AVIMConversationCacheUtils.cacheConversations.
     */
    public AVIMConversation getConversation() {
        return AVIMConversationCacheUtils.getCacheConversation(conversationId);
    }

    public int getUnreadCount() {
        return unreadCount;
    }

    public long getLastModifyTime() {
        return lastModifyTime;
    }

    public AVIMMessage getLastMessage() {
        return lastMessage;
    }

    public void setLastMessage(AVIMMessage lastMessage) {
        this.lastMessage = lastMessage;
    }

    /**
     * Receives a list of rooms and an exception in one call.
     */
    public static abstract class MultiRoomsCallback {
        public abstract void done(List<Room> rooms, AVException e);
    }
}
