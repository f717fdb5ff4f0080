/*
 * Keeps a process-wide map from user id to chat user, and each access locks on the class. A later
 * user with the same id replaces the earlier one, and looking up an unknown id returns null.
 */
package com.avoscloud.leanchatlib.utils;

import com.avoscloud.leanchatlib.model.LeanchatUser;

import java.util.HashMap;
import java.util.Map;

public class AVUserCacheUtils {
    private static final Map<String, LeanchatUser> userMap = new HashMap<String, LeanchatUser>();

    public static synchronized void cacheUser(String userId, LeanchatUser user) {
        userMap.put(userId, user);
    }

    public static synchronized LeanchatUser getCachedUser(String userId) {
        return userMap.get(userId);
    }

    public static synchronized void removeUser(String userId) {
        userMap.remove(userId);
    }

    public interface CacheUserCallback {
        void done(Exception e);
    }
}
