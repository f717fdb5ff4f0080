// Stand-in for the LeanCloud IM SDK's AVIMConversation: one client's view of a conversation of the in-process IM
// service. The conversations themselves (members, name, attributes, history) are the static records here; an
// attribute key reads the same with or without the "attr." prefix. Callbacks run on the main thread.
package com.avos.avoscloud.im.v2;

import com.avos.avoscloud.im.v2.callback.AVIMConversationCallback;
import com.avos.avoscloud.im.v2.callback.AVIMMessagesQueryCallback;
import com.avos.avoscloud.im.v2.callback.AVIMSingleMessageQueryCallback;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/**
 * Conversations live in the static records map, which every client of this process shares, instead
 * of on a server. Each client gets its own AVIMConversation view of a record through
 * AVIMClient.conversationOf. Reads and writes take the AVIMClient class lock, and callbacks,
 * message delivery and membership events are posted to the main thread.
 */
public class AVIMConversation {
    static final Map<String, Record> records = new LinkedHashMap<String, Record>();

    final AVIMClient client;
    final Record record;

    static final class Record {
        final String id;
        String name;
        boolean isUnique;
        long updatedAt = System.currentTimeMillis();
        final List<String> members = new ArrayList<String>();
        final Map<String, Object> attributes = new HashMap<String, Object>();
        final List<AVIMMessage> messages = new ArrayList<AVIMMessage>();

        Record(String id) {
            this.id = id;
        }

        void putAttributes(Map<String, Object> values) {
            for (Map.Entry<String, Object> entry : values.entrySet()) {
                attributes.put(attributeKey(entry.getKey()), entry.getValue());
            }
        }

        // The value a query key names: a field of the conversation or one of its attributes.
        Object valueOf(String key) {
            switch (key) {
                case "objectId":
                    return id;
                case "updatedAt":
                    return updatedAt;
                default:
                    return attributes.get(attributeKey(key));
            }
        }
    }

    AVIMConversation(AVIMClient client, Record record) {
        this.client = client;
        this.record = record;
    }

    static String newId() {
        return UUID.randomUUID().toString().replace("-", "").substring(0, 24);
    }

    static String attributeKey(String key) {
        return key.startsWith("attr.") ? key.substring("attr.".length()) : key;
    }

    public String getConversationId() {
        return record.id;
    }

    public String getName() {
        synchronized (AVIMClient.class) {
            return record.name;
        }
    }

    /**
     * Unlike the library, where a new name or new attributes wait locally until
     * updateInfoInBackground sends them, this write reaches the shared record at once, so other
     * clients see it before any update call.
     */
    public void setName(String name) {
        synchronized (AVIMClient.class) {
            record.name = name;
        }
    }

    public List<String> getMembers() {
        synchronized (AVIMClient.class) {
            return new ArrayList<String>(record.members);
        }
    }

    public Object getAttribute(String key) {
        synchronized (AVIMClient.class) {
            return record.attributes.get(attributeKey(key));
        }
    }

    public Map<String, Object> getAttributes() {
        synchronized (AVIMClient.class) {
            return new HashMap<String, Object>(record.attributes);
        }
    }

    public void setAttributes(Map<String, Object> attributes) {
        synchronized (AVIMClient.class) {
            record.attributes.clear();
            record.putAttributes(attributes);
        }
    }

    // Name and attributes are stored when set; this marks the conversation as updated.
    public void updateInfoInBackground(final AVIMConversationCallback callback) {
        synchronized (AVIMClient.class) {
            record.updatedAt = System.currentTimeMillis();
        }
        AVIMClient.post(new Runnable() {
            @Override
            public void run() {
                callback.done(null);
            }
        });
    }

    // Makes this client a member; the other members' open clients hear of it.
    public void join(final AVIMConversationCallback callback) {
        final String selfId = client.getClientId();
        synchronized (AVIMClient.class) {
            if (!record.members.contains(selfId)) {
                record.members.add(selfId);
                record.updatedAt = System.currentTimeMillis();
                notifyMembers(record, record.members, selfId, Arrays.asList(selfId));
            }
        }
        AVIMClient.post(new Runnable() {
            @Override
            public void run() {
                callback.done(null);
            }
        });
    }

    // Stores the message in the history and hands it to the open clients of the other members.
    public void sendMessage(final AVIMMessage message, final AVIMConversationCallback callback) {
        final List<AVIMClient> receivers;
        synchronized (AVIMClient.class) {
            message.conversationId = record.id;
            if (message.from == null) {
                message.from = client.getClientId();
            }
            message.messageId = newId();
            message.timestamp = Math.max(System.currentTimeMillis(), record.updatedAt);
            record.messages.add(message);
            record.updatedAt = message.timestamp;
            receivers = AVIMClient.openClients(record.members, client.getClientId(), message.from);
        }
        AVIMClient.post(new Runnable() {
            @Override
            public void run() {
                if (callback != null) {
                    callback.done(null);
                }
                for (AVIMClient receiver : receivers) {
                    AVIMMessageManager.dispatch(message, receiver.conversationOf(record), receiver);
                }
            }
        });
    }

    public void getLastMessage(final AVIMSingleMessageQueryCallback callback) {
        final AVIMMessage last;
        synchronized (AVIMClient.class) {
            last = record.messages.isEmpty() ? null : record.messages.get(record.messages.size() - 1);
        }
        AVIMClient.post(new Runnable() {
            @Override
            public void run() {
                callback.done(last, null);
            }
        });
    }

    // The newest messages, oldest first.
    public void queryMessages(int limit, final AVIMMessagesQueryCallback callback) {
        final List<AVIMMessage> page;
        synchronized (AVIMClient.class) {
            int end = record.messages.size();
            page = new ArrayList<AVIMMessage>(record.messages.subList(Math.max(0, end - limit), end));
        }
        AVIMClient.post(new Runnable() {
            @Override
            public void run() {
                callback.done(page, null);
            }
        });
    }

    // Tells the open clients of the receivers, but not the operator, that they were invited (joined == null) or
    // that members joined.
    static void notifyMembers(final Record record, List<String> receiverIds, final String operator, final List<String> joined) {
        final List<AVIMClient> receivers = AVIMClient.openClients(receiverIds, operator);
        AVIMClient.post(new Runnable() {
            @Override
            public void run() {
                AVIMConversationEventHandler handler = AVIMMessageManager.getConversationEventHandler();
                for (AVIMClient receiver : receivers) {
                    if (handler != null && joined == null) {
                        handler.onInvited(receiver, receiver.conversationOf(record), operator);
                    } else if (handler != null) {
                        handler.onMemberJoined(receiver, receiver.conversationOf(record), joined, operator);
                    }
                }
            }
        });
    }
}
