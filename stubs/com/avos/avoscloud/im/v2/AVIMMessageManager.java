// Stand-in for the LeanCloud IM SDK's AVIMMessageManager: the registered handlers that receive messages and
// membership events for the open clients of this process.
package com.avos.avoscloud.im.v2;

import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

public class AVIMMessageManager {
    private static final Map<Class<?>, Set<MessageHandler<?>>> handlers = new HashMap<Class<?>, Set<MessageHandler<?>>>();
    private static AVIMConversationEventHandler conversationEventHandler;

    public static synchronized void registerMessageHandler(Class<? extends AVIMMessage> clazz, MessageHandler<?> handler) {
        Set<MessageHandler<?>> set = handlers.get(clazz);
        if (set == null) {
            set = new LinkedHashSet<MessageHandler<?>>();
            handlers.put(clazz, set);
        }
        set.add(handler);
    }

    public static synchronized void setConversationEventHandler(AVIMConversationEventHandler handler) {
        conversationEventHandler = handler;
    }

    static synchronized AVIMConversationEventHandler getConversationEventHandler() {
        return conversationEventHandler;
    }

    // The handlers registered for the message's class, or else for its nearest superclass that has some.
    @SuppressWarnings({"unchecked", "rawtypes"})
    static void dispatch(AVIMMessage message, AVIMConversation conversation, AVIMClient client) {
        Set<MessageHandler<?>> targets = new LinkedHashSet<MessageHandler<?>>();
        synchronized (AVIMMessageManager.class) {
            for (Class<?> c = message.getClass(); c != null && targets.isEmpty(); c = c.getSuperclass()) {
                if (handlers.containsKey(c)) {
                    targets.addAll(handlers.get(c));
                }
            }
        }
        for (MessageHandler handler : targets) {
            handler.onMessage(message, conversation, client);
        }
    }
}
