package com.avoscloud.leanchatlib.model;

import com.avos.avoscloud.im.v2.AVIMConversation;

import java.util.HashMap;
import java.util.List;

/**
 * The settings of the conversation to fetch or make next (ChatManager.fetchConversationWith*),
 * and the conversation types.
 */
public class ConversationAttributes {
    public static final String TYPE = "type";
    public static final String SIG_ID = "sigId";
    public static final String SIG_NAME = "sigName";
    public static final String AVATAR = "avatar";

    private static boolean isTransient;
    private static boolean isUnique;
    private static String selfId;
    private static String targetId;
    private static String targetName;
    private static String targetAvatar;
    private static List<String> memberIds;
    private static HashMap<String, Object> attrs = new HashMap<String, Object>();

    public enum TypeEnum {
        Single(0), Group(1);

        private final int value;

        TypeEnum(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }

        public static TypeEnum fromInt(int value) {
            return value == Group.value ? Group : Single;
        }
    }

    public static void setIsTransient(boolean isTransient) {
        ConversationAttributes.isTransient = isTransient;
    }

    public static boolean isTransient() {
        return isTransient;
    }

    public static void setIsUnique(boolean isUnique) {
        ConversationAttributes.isUnique = isUnique;
    }

    public static boolean isUnique() {
        return isUnique;
    }

    public static void setSelfId(String selfId) {
        ConversationAttributes.selfId = selfId;
    }

    public static void setTargetId(String targetId) {
        ConversationAttributes.targetId = targetId;
    }

    public static String getTargetId() {
        return targetId;
    }

    public static void setTargetName(String targetName) {
        ConversationAttributes.targetName = targetName;
    }

    public static String getTargetName() {
        return targetName;
    }

    public static void setTargetAvatar(String targetAvatar) {
        ConversationAttributes.targetAvatar = targetAvatar;
    }

    public static void setMemberIds(List<String> memberIds) {
        ConversationAttributes.memberIds = memberIds;
    }

    public static List<String> getMemberIds() {
        return memberIds;
    }

    public static HashMap<String, Object> getAttrs() {
        return attrs;
    }

    /**
     * Attributes of a group conversation: its type, the group id and name.
     */
    public static void putGroupAttr(String targetId) {
        attrs = new HashMap<String, Object>();
        attrs.put(TYPE, TypeEnum.Group.getValue());
        attrs.put(SIG_ID, targetId);
        attrs.put(SIG_NAME, targetName);
        attrs.put(AVATAR, targetAvatar);
    }

    /**
     * Attributes of a one-to-one conversation: its type.
     */
    public static void putSingleAttr(String targetId) {
        attrs = new HashMap<String, Object>();
        attrs.put(TYPE, TypeEnum.Single.getValue());
        attrs.put(AVATAR, targetAvatar);
    }

    /**
     * A copy of the conversation's attributes that the caller may change and set back.
     */
    public static HashMap<String, Object> copyAttrs(AVIMConversation conversation) {
        HashMap<String, Object> result = new HashMap<String, Object>();
        if (conversation.getAttributes() != null) {
            result.putAll(conversation.getAttributes());
        }
        return result;
    }
}
