// Stand-in for the LeanCloud IM SDK's AVIMClient. The IM service is replaced by an in-process one: one client per
// id, conversations and their history kept in static memory (see AVIMConversation), messages delivered to the
// open clients of the other members. Callbacks run on the main thread.
package com.avos.avoscloud.im.v2;

import android.os.Handler;
import android.os.Looper;

import com.avos.avoscloud.im.v2.callback.AVIMClientCallback;
import com.avos.avoscloud.im.v2.callback.AVIMConversationCreatedCallback;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;

public class AVIMClient {
    private static final Map<String, AVIMClient> clients = new HashMap<String, AVIMClient>();
    private static final Handler mainHandler = new Handler(Looper.getMainLooper());

    private final String clientId;
    private boolean open;
    private final Map<String, AVIMConversation> conversations = new HashMap<String, AVIMConversation>();

    private AVIMClient(String clientId) {
        this.clientId = clientId;
    }

    public static synchronized AVIMClient getInstance(String clientId) {
        AVIMClient client = clients.get(clientId);
        if (client == null) {
            client = new AVIMClient(clientId);
            clients.put(clientId, client);
        }
        return client;
    }

    public String getClientId() {
        return clientId;
    }

    /**
     * Unlike the library, opening never fails: there is no connection, and the callback always
     * gets a null error.
     */
    public void open(final AVIMClientCallback callback) {
        synchronized (AVIMClient.class) {
            open = true;
        }
        post(new Runnable() {
            @Override
            public void run() {
                callback.done(AVIMClient.this, null);
            }
        });
    }

    public AVIMConversation getConversation(String conversationId) {
        synchronized (AVIMClient.class) {
            AVIMConversation.Record record = AVIMConversation.records.get(conversationId);
            return conversationOf(record != null ? record : new AVIMConversation.Record(conversationId));
        }
    }

    public AVIMConversationQuery getQuery() {
        return new AVIMConversationQuery(this);
    }

    // The client itself is always a member. A unique conversation with the same members is found, not made again.
    public void createConversation(List<String> members, String name, Map<String, Object> attributes,
                                   boolean isTransient, boolean isUnique, final AVIMConversationCreatedCallback callback) {
        List<String> allMembers = new ArrayList<String>(members);
        if (!allMembers.contains(clientId)) {
            allMembers.add(clientId);
        }
        AVIMConversation.Record record = null;
        synchronized (AVIMClient.class) {
            if (isUnique) {
                for (AVIMConversation.Record existing : AVIMConversation.records.values()) {
                    if (existing.isUnique && new HashSet<String>(existing.members).equals(new HashSet<String>(allMembers))) {
                        record = existing;
                    }
                }
            }
            if (record == null) {
                record = new AVIMConversation.Record(AVIMConversation.newId());
                record.name = name;
                record.isUnique = isUnique;
                record.members.addAll(allMembers);
                if (attributes != null) {
                    record.putAttributes(attributes);
                }
                AVIMConversation.records.put(record.id, record);
                AVIMConversation.notifyMembers(record, allMembers, clientId, null);
            }
        }
        final AVIMConversation conversation = conversationOf(record);
        post(new Runnable() {
            @Override
            public void run() {
                callback.done(conversation, null);
            }
        });
    }

    // This client's view of a stored conversation, the same object each time.
    AVIMConversation conversationOf(AVIMConversation.Record record) {
        synchronized (AVIMClient.class) {
            AVIMConversation conversation = conversations.get(record.id);
            if (conversation == null || conversation.record != record) {
                conversation = new AVIMConversation(this, record);
                conversations.put(record.id, conversation);
            }
            return conversation;
        }
    }

    // The open clients of these members, leaving out the given ones.
    static List<AVIMClient> openClients(List<String> members, String... excluded) {
        List<AVIMClient> result = new ArrayList<AVIMClient>();
        synchronized (AVIMClient.class) {
            for (String member : members) {
                AVIMClient client = clients.get(member);
                if (client != null && client.open && !Arrays.asList(excluded).contains(member)) {
                    result.add(client);
                }
            }
        }
        return result;
    }

    static void post(Runnable runnable) {
        mainHandler.post(runnable);
    }
}
