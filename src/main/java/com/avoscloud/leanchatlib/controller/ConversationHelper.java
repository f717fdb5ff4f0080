package com.avoscloud.leanchatlib.controller;

import android.text.TextUtils;

import com.avos.avoscloud.im.v2.AVIMConversation;
import com.avoscloud.leanchatlib.model.ConversationAttributes;
import com.avoscloud.leanchatlib.model.LeanchatUser;
import com.avoscloud.leanchatlib.service.CacheService;

public class ConversationHelper {

    public static ConversationAttributes.TypeEnum typeOfConversation(AVIMConversation conversation) {
        Object type = conversation.getAttribute(ConversationAttributes.TYPE);
        return type instanceof Integer ? ConversationAttributes.TypeEnum.fromInt((Integer) type) : ConversationAttributes.TypeEnum.Single;
    }

    /**
     * The member of a one-to-one conversation who is not self.
     */
    public static String otherIdOfConversation(AVIMConversation conversation) {
        String selfId = ChatManager.getInstance().getSelfId();
        for (String memberId : conversation.getMembers()) {
            if (!memberId.equals(selfId)) {
                return memberId;
            }
        }
        return selfId;
    }

    /**
     * A group shows its name; a one-to-one conversation the other member's name when known.
     */
    public static String titleOfConversation(AVIMConversation conversation) {
        if (typeOfConversation(conversation) == ConversationAttributes.TypeEnum.Group) {
            if (TextUtils.isEmpty(conversation.getName())) {
                return (String) conversation.getAttribute(ConversationAttributes.SIG_NAME);
            }
            return conversation.getName();
        }
        LeanchatUser user = CacheService.lookupUser(otherIdOfConversation(conversation));
        if (user != null && !TextUtils.isEmpty(user.getName())) {
            return user.getName();
        }
        return conversation.getName();
    }
}
