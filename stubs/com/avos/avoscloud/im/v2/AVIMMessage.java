// Stand-in for the LeanCloud IM SDK's AVIMMessage: a message of a conversation; the id and time are given when
// AVIMConversation.sendMessage stores it.
package com.avos.avoscloud.im.v2;

public class AVIMMessage {
    String conversationId;
    String from;
    String messageId;
    long timestamp;

    public void setConversationId(String conversationId) {
        this.conversationId = conversationId;
    }

    public String getFrom() {
        return from;
    }

    public void setFrom(String from) {
        this.from = from;
    }

    public String getMessageId() {
        return messageId;
    }

    public long getTimestamp() {
        return timestamp;
    }
}
