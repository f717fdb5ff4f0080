package com.avoscloud.leanchatlib.controller;

import android.content.Context;

import com.avos.avoscloud.im.v2.AVIMClient;
import com.avos.avoscloud.im.v2.AVIMConversation;
import com.avos.avoscloud.im.v2.AVIMConversationQuery;
import com.avos.avoscloud.im.v2.AVIMException;
import com.avos.avoscloud.im.v2.AVIMMessageManager;
import com.avos.avoscloud.im.v2.AVIMTypedMessage;
import com.avos.avoscloud.im.v2.callback.AVIMClientCallback;
import com.avos.avoscloud.im.v2.callback.AVIMConversationCallback;
import com.avos.avoscloud.im.v2.callback.AVIMConversationCreatedCallback;
import com.avos.avoscloud.im.v2.callback.AVIMConversationQueryCallback;
import com.avoscloud.leanchatlib.db.RoomsTable;
import com.avoscloud.leanchatlib.model.ConversationAttributes;
import com.avoscloud.leanchatlib.model.Room;
import com.avoscloud.leanchatlib.service.ConversationManager;

import java.util.List;

/**
 * Owns the IM client of the signed-in user, the local rooms table and the conversation fetches.
 * init must run once (from the Application) before the other methods.
 */
public class ChatManager {
    private static ChatManager chatManager;

    private Context context;
    private String selfId;
    private AVIMClient imClient;
    private boolean connect = false;
    private RoomsTable roomsTable;
    private final MessageHandler messageHandler = new MessageHandler();
    /**
     * The conversation the chat screen shows; its incoming messages are not counted as unread.
     */
    private String chattingConversationId;

    public static synchronized ChatManager getInstance() {
        if (chatManager == null) {
            chatManager = new ChatManager();
        }
        return chatManager;
    }

    /**
     * Registers the message handler that counts unread messages and posts ImTypeMessageEvent, and
     * ConversationManager's conversation event handler.
     */
    public void init(Context context) {
        this.context = context.getApplicationContext();
        AVIMMessageManager.registerMessageHandler(AVIMTypedMessage.class, messageHandler);
        AVIMMessageManager.setConversationEventHandler(ConversationManager.getEventHandler());
    }

    public Context getContext() {
        return context;
    }

    public void setupManagerWithUserId(String selfId) {
        this.selfId = selfId;
        connect = false;
        imClient = AVIMClient.getInstance(selfId);
        roomsTable = new RoomsTable(context, selfId);
    }

    public void openClient(final AVIMClientCallback callback) {
        imClient.open(new AVIMClientCallback() {
            @Override
            public void done(AVIMClient client, AVIMException e) {
                connect = (e == null);
                if (callback != null) {
                    callback.done(client, e);
                }
            }
        });
    }

    public boolean isConnect() {
        return connect;
    }

    public String getSelfId() {
        return selfId;
    }

    public RoomsTable getRoomsTable() {
        return roomsTable;
    }

    public List<Room> findRecentRooms() {
        return roomsTable.selectRooms();
    }

    public AVIMConversationQuery getConversationQuery() {
        if (imClient == null) {
            return null;
        }
        return imClient.getQuery();
    }

    public String getChattingConversationId() {
        return chattingConversationId;
    }

    public void setChattingConversationId(String conversationId) {
        chattingConversationId = conversationId;
    }

    /**
     * The one-to-one conversation set up in ConversationAttributes; being unique, it is made once
     * for the pair and found again afterwards.
     */
    public void fetchConversationWithUserId(AVIMConversationCreatedCallback callback) {
        imClient.createConversation(ConversationAttributes.getMemberIds(), ConversationAttributes.getTargetName(),
                ConversationAttributes.getAttrs(), ConversationAttributes.isTransient(), ConversationAttributes.isUnique(),
                callback);
    }

    /**
     * The group conversation whose sigId is the group id in ConversationAttributes; self joins it if
     * not yet a member. Without one, it is made with the given members.
     */
    public void fetchConversationWithSigId(final AVIMConversationCreatedCallback callback, final List<String> memberIds) {
        AVIMConversationQuery query = imClient.getQuery();
        query.whereEqualTo("attr.type", ConversationAttributes.TypeEnum.Group.getValue());
        query.whereEqualTo(ConversationAttributes.SIG_ID, ConversationAttributes.getTargetId());
        query.orderByDescending("updatedAt");
        query.limit(1);
        query.findInBackground(new AVIMConversationQueryCallback() {
            @Override
            public void done(List<AVIMConversation> conversations, AVIMException e) {
                if (e != null) {
                    callback.done(null, e);
                } else if (conversations.size() > 0) {
                    final AVIMConversation conversation = conversations.get(0);
                    if (conversation.getMembers().contains(selfId)) {
                        callback.done(conversation, null);
                    } else {
                        conversation.join(new AVIMConversationCallback() {
                            @Override
                            public void done(AVIMException e) {
                                callback.done(e == null ? conversation : null, e);
                            }
                        });
                    }
                } else {
                    imClient.createConversation(memberIds, ConversationAttributes.getTargetName(),
                            ConversationAttributes.getAttrs(), ConversationAttributes.isTransient(),
                            ConversationAttributes.isUnique(), callback);
                }
            }
        });
    }
}
