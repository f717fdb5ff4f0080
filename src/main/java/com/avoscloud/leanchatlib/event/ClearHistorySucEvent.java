package com.avoscloud.leanchatlib.event;

/**
 * Posted when a conversation's history was cleared up to clearTime; addition tells where the time
 * was kept (1 local, 2 the conversation's attributes).
 */
public class ClearHistorySucEvent {
    public String conversationId;
    public long clearTime;
    public byte addition;

    public ClearHistorySucEvent(String conversationId, long clearTime, byte addition) {
        this.conversationId = conversationId;
        this.clearTime = clearTime;
        this.addition = addition;
    }
}
