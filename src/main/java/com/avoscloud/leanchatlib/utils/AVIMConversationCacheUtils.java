/*
 * Keeps conversations in a process-wide map keyed by conversation id and fills it in bulk.
 * cacheConversations finds the ids that are missing, asks the server for only those in one query,
 * stores what comes back and then reports to its callback. Reads and single writes lock on the
 * class, because the query's callback thread also writes to the map.
 */
package com.avoscloud.leanchatlib.utils;

import com.avos.avoscloud.AVException;
import com.avos.avoscloud.im.v2.AVIMConversation;
import com.avos.avoscloud.im.v2.AVIMConversationQuery;
import com.avos.avoscloud.im.v2.AVIMException;
import com.avos.avoscloud.im.v2.callback.AVIMConversationQueryCallback;
import com.avoscloud.leanchatlib.controller.ChatManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Conversations kept in memory by id, so a Room can hand its conversation out at once.
 */
public class AVIMConversationCacheUtils {
    /**
     * Nothing in this class removes entries, so cached conversations stay for the life of the
     * process.
     */
    private static final Map<String, AVIMConversation> conversationMap = new HashMap<String, AVIMConversation>();

    public static synchronized AVIMConversation getCacheConversation(String conversationId) {
        return conversationMap.get(conversationId);
    }

    public static synchronized void cacheConversation(AVIMConversation conversation) {
        // A later conversation with the same id replaces the earlier one.
        conversationMap.put(conversation.getConversationId(), conversation);
    }

    /**
     * Fetches the conversations not cached yet in one query, then reports.
     */
    public static void cacheConversations(List<String> conversationIds, final CacheConversationCallback callback) {
        // With ids a, b and c where only b is cached, the query asks for a and c alone.
        List<String> uncachedIds = new ArrayList<String>();
        for (String conversationId : conversationIds) {
            if (getCacheConversation(conversationId) == null) {
                uncachedIds.add(conversationId);
            }
        }
        // When there is nothing to fetch, including an empty id list, the callback runs at once on
        // the caller's thread with no error.
        if (uncachedIds.isEmpty()) {
            callback.done(null);
            return;
        }
        AVIMConversationQuery query = ChatManager.getInstance().getConversationQuery();
        query.whereContainedIn("objectId", uncachedIds);
        // At most 1000 conversations come back, so ids beyond that stay uncached even when the
        // query succeeds.
        query.limit(1000);
        query.findInBackground(new AVIMConversationQueryCallback() {
            @Override
            public void done(List<AVIMConversation> conversations, AVIMException e) {
                // On error nothing is cached and the error is passed on. Ids the server does not
                // return stay uncached, with no error reported.
                if (e == null) {
                    for (AVIMConversation conversation : conversations) {
                        cacheConversation(conversation);
                    }
                }
                callback.done(e);
            }
        });
    }

    public interface CacheConversationCallback {
        void done(AVException e);
    }
}
