/*
 * Wraps conversation lookups, creation and membership notices for the chat client around the AVIM
 * SDK. The static onMemberJoined and onMemberLeft entry points first query the single most recent
 * group conversation matching a group id, then hand each result to doMemberJoined or doMemberLeft,
 * which build a notice text and pass it to sendMembershipNotice. The fetch methods load settings
 * into ConversationAttributes through static setters before asking ChatManager to fetch or create
 * the conversation. Every query method takes its query object from ChatManager and reports an
 * empty result when none is available, so callers see "not found" rather than an error.
 */
package com.avoscloud.leanchatlib.service;

import com.avos.avoscloud.AVException;
import com.avos.avoscloud.im.v2.AVIMClient;
import com.avos.avoscloud.im.v2.AVIMConversation;
import com.avos.avoscloud.im.v2.AVIMConversationEventHandler;
import com.avos.avoscloud.im.v2.AVIMConversationQuery;
import com.avos.avoscloud.im.v2.AVIMException;
import com.avos.avoscloud.im.v2.callback.AVIMConversationCallback;
import com.avos.avoscloud.im.v2.callback.AVIMConversationCreatedCallback;
import com.avos.avoscloud.im.v2.callback.AVIMConversationQueryCallback;
import com.avos.avoscloud.im.v2.messages.AVIMTextMessage;
import com.avoscloud.leanchatlib.controller.ChatManager;
import com.avoscloud.leanchatlib.controller.MessageHelper;
import com.avoscloud.leanchatlib.model.ConversationAttributes;
import com.avoscloud.leanchatlib.model.Room;
import com.avoscloud.leanchatlib.utils.AVIMConversationCacheUtils;
import com.avoscloud.leanchatlib.utils.AVUserCacheUtils;
import com.avoscloud.leanchatlib.utils.LogUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

public class ConversationManager {

    /**
     * Lazily created by getInstance; the static entry points reach the query methods through it.
     */
    private static ConversationManager conversationManager;
    /**
     * Shared handler exposed by getEventHandler; only the member-left event does work, while the
     * invited, kicked and joined overrides are empty.
     */
    private static AVIMConversationEventHandler eventHandler = new AVIMConversationEventHandler() {

        @Override
        public void onInvited(AVIMClient client, AVIMConversation conversation, String operator) {
        }
        @Override
        public void onKicked(AVIMClient client, AVIMConversation conversation, String operator) {
        }

        @Override
        public void onMemberJoined(AVIMClient client, AVIMConversation conversation, List<String> members, String operator) {
        }

        @Override
        public void onMemberLeft(AVIMClient client, AVIMConversation conversation, List<String> members, String operator) {
            // Removes the leaving members from the CacheService user cache; a failure is only
            // printed, so the event itself never fails.
            CacheService.removeUsers(members, new AVUserCacheUtils.CacheUserCallback() {
                @Override
                public void done(Exception e) {
                    if (null != e) {
                        e.printStackTrace();
                    }
                }
            });
        }
    };

    /**
     * Posts an "invate" notice under the operator's id, then adds the conversation id to the rooms
     * table if it is not yet there; any exception, from the send or the table, is printed and
     * swallowed.
     */
    private static void doInvited(AVIMConversation conversation, String operator) {// 被邀请
        try {
            LogUtils.i("你已邀请他人加入社团");
            sendMembershipNotice(conversation, "你已邀请他人加入社团", operator, "invate");
            ChatManager.getInstance().getRoomsTable().insertRoomIfNone(conversation.getConversationId());// 将群对话加入数据库
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Ignores kicks where the client, conversation or operator is null, and acts only on group
     * conversations: it posts a "kick" notice and then deletes the room row for this conversation.
     */
    private static void doKicked(AVIMClient client, AVIMConversation conversation, String operator) {// 被踢出
        try {
            if (null == client || null == conversation || null == operator) {
                return;
            }
            Object type = conversation.getAttribute("attr.type");// 被踢出时单人还是群聊
            // Compares the stored attribute against the group type value, so single chats leave
            // both the notice and the rooms table untouched.
            if (!type.equals(ConversationAttributes.TypeEnum.Group.getValue())) {// 如果不是群聊
                return;
            } else {// 是群聊
                LogUtils.i("你已将其踢出社团");
                sendMembershipNotice(conversation, "你已将其踢出社团", operator, "kick");// 显示 你将其踢出社团
                ChatManager.getInstance().getRoomsTable().deleteRoom(conversation.getConversationId());// 将该对话从数据库中删除
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The notice text is the name string MessageHelper builds from the parallel id and name lists,
     * followed by a fixed suffix; it is sent as a "join" action from the operator.
     */
    static void doMemberJoined(AVIMConversation conversation, List<String> members,
                                      List<String> names, String operator) {// 成员加入
        try {
            String changedName = MessageHelper.nameByUserIds(members, names);
            String content = changedName + "加入了社团";
            LogUtils.i(content);
            sendMembershipNotice(conversation, content, operator, "join");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Same as doMemberJoined but with the leave suffix and the "quit" action, and the notice is
     * attributed to kickBy.
     */
    static void doMemberLeft(AVIMConversation conversation, List<String> memberIds,
                                    List<String> names, String kickBy) {// 成员退出
        try {
            String changedName = MessageHelper.nameByUserIds(memberIds, names);
            String content = changedName + "退出了社团";
            LogUtils.i(content);
            sendMembershipNotice(conversation, content, kickBy, "quit");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static AVIMConversationEventHandler getEventHandler() {
        return eventHandler;
    }

    /**
     * Synchronized so that concurrent first calls cannot create two instances.
     */
    public static synchronized ConversationManager getInstance() {
        if (conversationManager == null) {
            conversationManager = new ConversationManager();
        }
        return conversationManager;
    }

    public static void onBGChanged() {// 背景变化
    }

    /**
     * Wraps the single member id and name into one-element lists, because doMemberJoined takes
     * lists; since findGroupConversation limits the query to one result, the loop runs at most
     * once.
     */
    public static void onMemberJoined(String conId, final String memberId, final String name, final String invitedBy) {
        ConversationManager.getInstance().findGroupConversation(conId, new AVIMConversationQueryCallback() {// 参数conId 对话ID
            @Override
            public void done(List<AVIMConversation> convs, AVIMException e) {
                // An error or an empty list both end the call with no notice; the empty case also
                // covers the missing-query fallback, which reports an empty list with a null
                // error.
                if (e != null || convs.size() <= 0) {// 获取目标对话失败
                    if (e != null) {
                        e.printStackTrace();
                    }
                    return;
                }
                for (AVIMConversation con : convs) {
                    doMemberJoined(con, Arrays.asList(memberId), Arrays.asList(name), invitedBy);
                }
            }
        });
    }

    /**
     * Mirrors onMemberJoined for departures, passing kickBy through as the sender of the "quit"
     * notice.
     */
    public static void onMemberLeft(String conId, final String memberId, final String name, final String kickBy) {
        ConversationManager.getInstance().findGroupConversation(conId, new AVIMConversationQueryCallback() {
            @Override
            public void done(List<AVIMConversation> convs, AVIMException e) {
                if (e != null || convs.size() <= 0) {
                    if (e != null) {
                        e.printStackTrace();
                    }
                    return;
                }
                for (AVIMConversation con : convs) {
                    doMemberLeft(con, Arrays.asList(memberId), Arrays.asList(name), kickBy);
                }
            }
        });
    }

    /**
     * Builds a plain text message that appears to come from the operator, tagged with a custom
     * actionType attribute ("invate", "kick", "join" or "quit") so receivers can tell notices
     * apart from chat text.
     */
    private static void sendMembershipNotice(final AVIMConversation conversation, final String content,
                                              final String operator, String actionType) {
        AVIMTextMessage message = new AVIMTextMessage();
        message.setConversationId(conversation.getConversationId());
        message.setFrom(operator);
        message.setText(content);
        HashMap<String, Object> attrs = new HashMap<String, Object>();
        attrs.put("actionType", actionType);// actionType自定义属性
        message.setAttrs(attrs);
        // Sent with a null callback, so the result of the send is never observed here.
        conversation.sendMessage(message, null);
    }

    /**
     * Configures a non-unique, non-transient group conversation: the group id becomes the target
     * and the group attribute key, and memberIds are passed both to the attributes and to the
     * fetch.
     */
    public void fetchGroupConversation(String conversationId, List<String> memberIds, String name, String photoUrl, AVIMConversationCreatedCallback callback) {// 获取群聊对话
        ConversationAttributes.setIsTransient(false);
        ConversationAttributes.setIsUnique(false);
        ConversationAttributes.setSelfId(ChatManager.getInstance().getSelfId());
        ConversationAttributes.setTargetId(conversationId);
        ConversationAttributes.setTargetName(name);
        ConversationAttributes.setTargetAvatar(photoUrl);
        ConversationAttributes.setMemberIds(memberIds);
        ConversationAttributes.putGroupAttr(conversationId);
        ChatManager.getInstance().fetchConversationWithSigId(callback, memberIds);
    }

    /**
     * For single chats the conversationId argument is used as the other user's id: it becomes the
     * target and, with the own id, the two-member list, e.g. ("u2", self).
     */
    public void fetchSingleConversation(String conversationId, String name, String photoUrl, AVIMConversationCreatedCallback callback) {
        ConversationAttributes.setIsTransient(false);
        // Marked unique, unlike the group setup, with the fetch keyed by user id rather than a
        // member list.
        ConversationAttributes.setIsUnique(true);
        ConversationAttributes.setSelfId(ChatManager.getInstance().getSelfId());
        ConversationAttributes.setTargetId(conversationId);
        ConversationAttributes.setTargetName(name);
        ConversationAttributes.setTargetAvatar(photoUrl);
        ConversationAttributes.setMemberIds(Arrays.asList(conversationId, ChatManager.getInstance().getSelfId()));
        ConversationAttributes.putSingleAttr(conversationId);
        ChatManager.getInstance().fetchConversationWithUserId(callback);
    }

    /*
     * 查找并缓存最近的对话列表
     */
    public void findAndCacheRooms(final Room.MultiRoomsCallback callback) {
        // Collects the conversation id of every recent room so the conversations can be cached in
        // one batch before the rooms are handed back.
        final List<Room> rooms = ChatManager.getInstance().findRecentRooms();// 最近消息列表
        List<String> conversationIds = new ArrayList<String>();
        for (Room room : rooms) {
            conversationIds.add(room.getConversationId());
        }
        // With no recent rooms the caching step is skipped and the empty list is returned at once
        // with no error.
        if (conversationIds.size() > 0) {
            AVIMConversationCacheUtils.cacheConversations(conversationIds,
                    new AVIMConversationCacheUtils.CacheConversationCallback() {
                        @Override
                        public void done(AVException e) {
                            // Both branches hand back the same rooms list; only the error argument
                            // differs, so callers get the rooms even when caching failed.
                            if (null != e) {
                                callback.done(rooms, e);
                            } else {
                                callback.done(rooms, null);
                            }
                        }
                    });
        } else {
            callback.done(rooms, null);
        }
    }

    /**
     * Matches group conversations that include the own user and carry the given group id under
     * SIG_ID; newest update first and a limit of one give at most the latest match.
     */
    public void findGroupConversation(String conversationId, AVIMConversationQueryCallback callback) {// 查找群聊对话
        AVIMConversationQuery conversationQuery = ChatManager.getInstance().getConversationQuery();// 获取对话查询请求对象
        if (null != conversationQuery) {
            conversationQuery.containsMembers(Arrays.asList(ChatManager.getInstance().getSelfId()));// 用于找到包含成员ID的对话对象
            conversationQuery.whereEqualTo("attr.type", ConversationAttributes.TypeEnum.Group.getValue());// "attr.type"是群聊
            conversationQuery.whereEqualTo(ConversationAttributes.SIG_ID, conversationId);// 群聊ID
            conversationQuery.orderByDescending("updatedAt");// 根据最近修改属性
            conversationQuery.limit(1);// 只取最新一条
            conversationQuery.findInBackground(callback);
        } else if (null != callback) {
            callback.done(new ArrayList<AVIMConversation>(), null);
        }
    }

    /**
     * Same filters as findGroupConversation without the group id, so it returns up to 1000 of the
     * own group conversations, most recently updated first.
     */
    public void findGroupConversationsIncludeMe(AVIMConversationQueryCallback callback) {// 查找包含我的所有群聊对话
        AVIMConversationQuery conversationQuery = ChatManager.getInstance().getConversationQuery();
        if (null != conversationQuery) {
            conversationQuery.containsMembers(Arrays.asList(ChatManager.getInstance().getSelfId()));
            conversationQuery.whereEqualTo("attr.type", ConversationAttributes.TypeEnum.Group.getValue());
            conversationQuery.orderByDescending("updatedAt");
            conversationQuery.limit(1000);// 最多一千个
            conversationQuery.findInBackground(callback);
        } else if (null != callback) {
            callback.done(new ArrayList<AVIMConversation>(), null);
        }
    }

    /**
     * Looks for a single-type conversation whose members are the own id and userId, returning at
     * most the most recently updated one.
     */
    public void findSingleConversation(String userId, AVIMConversationQueryCallback callback) {// 通过对方userId查找单独一个对话，
        // 即userId，和自己的ID都在对话成员表中
        AVIMConversationQuery conversationQuery = ChatManager.getInstance().getConversationQuery();
        if (null != conversationQuery) {
            conversationQuery.withMembers(Arrays.asList(ChatManager.getInstance().getSelfId(), userId));// 用于找到包含所有成员ID的对话对象
            conversationQuery.whereEqualTo("attr.type", ConversationAttributes.TypeEnum.Single.getValue());// 单独一个对话
            conversationQuery.orderByDescending("updatedAt");
            conversationQuery.limit(1);// 只取最新一条
            conversationQuery.findInBackground(callback);
        } else if (null != callback) {
            callback.done(new ArrayList<AVIMConversation>(), null);
        }
    }

    public void getServerConversation(String conversationId, final AVIMConversationCreatedCallback callback) {// 通过对话ID找到对话
        // Like the other finders, a null query (no client) is reported as not found.
        final AVIMConversationQuery conversationQuery = ChatManager.getInstance().getConversationQuery();
        // Unlike the list finders, the callback is called here without a null check.
        if (null == conversationQuery) {
            callback.done(null, null);
            return;
        }
        // The conversation id is matched against the objectId field, so at most one conversation
        // is expected and only the first is returned.
        conversationQuery.whereEqualTo("objectId", conversationId);
        conversationQuery.findInBackground(new AVIMConversationQueryCallback() {
            @Override
            public void done(List<AVIMConversation> conversations, AVIMException e) {
                // If nothing matches and there is no error, the callback gets a null conversation.
                if (null == e && null != conversations) {
                    if (conversations.size() > 0) {
                        callback.done(conversations.get(0), null);
                    } else {
                        callback.done(null, null);
                    }
                } else if (null != e) {
                    // A query error is passed on with a null conversation.
                    callback.done(null, e);
                }
            }
        });
    }

    /**
     * The name is set on the conversation object before the update is sent; the callback, when
     * given, only relays the error or null from the update.
     */
    public void updateName(final AVIMConversation conversation, String name,
                           final AVIMConversationCallback callback) {
        conversation.setName(name);
        conversation.updateInfoInBackground(new AVIMConversationCallback() {

            @Override
            public void done(AVIMException e) {
                if (e != null) {
                    if (callback != null) {
                        callback.done(e);
                    }
                } else {
                    if (callback != null) {
                        callback.done(null);
                    }
                }
            }
        });
    }
}
