// Stand-in for the LeanCloud IM SDK's MessageHandler: receives the messages of one kind for an open client.
package com.avos.avoscloud.im.v2;

public abstract class MessageHandler<T extends AVIMMessage> {
    public abstract void onMessage(T message, AVIMConversation conversation, AVIMClient client);
}
