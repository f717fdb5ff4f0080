// Stand-in for the LeanCloud IM SDK's AVIMConversationQuery: finds conversations of the in-process IM service by
// members, "objectId", "updatedAt" and attributes ("attr.x" or "x").
package com.avos.avoscloud.im.v2;

import com.avos.avoscloud.im.v2.callback.AVIMConversationQueryCallback;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;

/**
 * Queries scan the in-memory records instead of LeanCloud's server, so results show every write at
 * once. Every filter set here must match, the sort puts missing values last, the default limit is
 * 10, and the callback always gets a null error.
 */
public class AVIMConversationQuery {
    private final AVIMClient client;
    private final Map<String, Object> equalTo = new HashMap<String, Object>();
    private final Map<String, Collection<?>> containedIn = new HashMap<String, Collection<?>>();
    private List<String> requiredMembers;
    private List<String> exactMembers;
    private String descendingKey;
    private int limit = 10;

    AVIMConversationQuery(AVIMClient client) {
        this.client = client;
    }

    public AVIMConversationQuery whereEqualTo(String key, Object value) {
        equalTo.put(key, value);
        return this;
    }

    // The value is one of these.
    public AVIMConversationQuery whereContainedIn(String key, Collection<?> values) {
        containedIn.put(key, values);
        return this;
    }

    // At least these members.
    public AVIMConversationQuery containsMembers(List<String> members) {
        requiredMembers = new ArrayList<String>(members);
        return this;
    }

    // Exactly these members, no more.
    public AVIMConversationQuery withMembers(List<String> members) {
        exactMembers = new ArrayList<String>(members);
        return this;
    }

    public AVIMConversationQuery orderByDescending(String key) {
        descendingKey = key;
        return this;
    }

    public AVIMConversationQuery limit(int limit) {
        this.limit = limit;
        return this;
    }

    public void findInBackground(final AVIMConversationQueryCallback callback) {
        final List<AVIMConversation.Record> found = new ArrayList<AVIMConversation.Record>();
        synchronized (AVIMClient.class) {
            for (AVIMConversation.Record record : AVIMConversation.records.values()) {
                if (matches(record)) {
                    found.add(record);
                }
            }
            if (descendingKey != null) {
                Collections.sort(found, new Comparator<AVIMConversation.Record>() {
                    @Override
                    @SuppressWarnings("unchecked")
                    public int compare(AVIMConversation.Record a, AVIMConversation.Record b) {
                        Object x = a.valueOf(descendingKey);
                        Object y = b.valueOf(descendingKey);
                        if (x == null || y == null) {
                            return x == null ? (y == null ? 0 : 1) : -1;
                        }
                        return ((Comparable<Object>) y).compareTo(x);
                    }
                });
            }
        }
        final List<AVIMConversation> conversations = new ArrayList<AVIMConversation>();
        for (AVIMConversation.Record record : found.subList(0, Math.min(limit, found.size()))) {
            conversations.add(client.conversationOf(record));
        }
        AVIMClient.post(new Runnable() {
            @Override
            public void run() {
                callback.done(conversations, null);
            }
        });
    }

    private boolean matches(AVIMConversation.Record record) {
        for (Map.Entry<String, Object> entry : equalTo.entrySet()) {
            if (!entry.getValue().equals(record.valueOf(entry.getKey()))) {
                return false;
            }
        }
        if (requiredMembers != null && !record.members.containsAll(requiredMembers)) {
            return false;
        }
        for (Map.Entry<String, Collection<?>> entry : containedIn.entrySet()) {
            if (!entry.getValue().contains(record.valueOf(entry.getKey()))) {
                return false;
            }
        }
        return exactMembers == null || new HashSet<String>(record.members).equals(new HashSet<String>(exactMembers));
    }
}
