package com.avoscloud.leanchatlib.service;

import com.avoscloud.leanchatlib.model.LeanchatUser;
import com.avoscloud.leanchatlib.utils.AVUserCacheUtils;

import java.util.List;

/**
 * The chat users known in this process, by user id, for names and avatars in chats.
 */
public class CacheService {

    public static void registerUser(LeanchatUser user) {
        // The id is read at registration time. A user whose id is still null is cached under the
        // null key.
        AVUserCacheUtils.cacheUser(user.getId(), user);
    }

    public static LeanchatUser lookupUser(String userId) {
        return AVUserCacheUtils.getCachedUser(userId);
    }

    public static void removeUsers(List<String> userIds, AVUserCacheUtils.CacheUserCallback callback) {
        for (String userId : userIds) {
            AVUserCacheUtils.removeUser(userId);
        }
        // The callback always gets null, because removing from the in-memory map has no failure
        // path here.
        callback.done(null);
    }
}
