package com.avoscloud.leanchatlib.controller;

import android.text.TextUtils;

import com.avos.avoscloud.im.v2.AVIMReservedMessageType;
import com.avos.avoscloud.im.v2.AVIMTypedMessage;
import com.avos.avoscloud.im.v2.messages.AVIMAudioMessage;
import com.avos.avoscloud.im.v2.messages.AVIMTextMessage;
import com.avoscloud.leanchatlib.model.LeanchatUser;
import com.avoscloud.leanchatlib.service.CacheService;

import java.io.File;
import java.util.List;

public class MessageHelper {

    /**
     * The names of the users, joined with "、"; a missing name is taken from the user cache, else
     * the id is shown.
     */
    public static String nameByUserIds(List<String> userIds, List<String> names) {
        StringBuilder result = new StringBuilder();
        for (int i = 0; i < userIds.size(); i++) {
            String name = i < names.size() ? names.get(i) : null;
            if (TextUtils.isEmpty(name)) {
                LeanchatUser user = CacheService.lookupUser(userIds.get(i));
                name = user != null && !TextUtils.isEmpty(user.getName()) ? user.getName() : userIds.get(i);
            }
            if (i > 0) {
                result.append("、");
            }
            result.append(name);
        }
        return result.toString();
    }

    public static boolean fromMe(AVIMTypedMessage message) {
        return ChatManager.getInstance().getSelfId().equals(message.getFrom());
    }

    /**
     * Where a downloaded audio file is kept: the app's cache directory, named by message id.
     */
    public static String getFilePath(AVIMAudioMessage message) {
        File dir = new File(ChatManager.getInstance().getContext().getCacheDir(), "chat_audio");
        dir.mkdirs();
        return new File(dir, message.getMessageId()).getPath();
    }

    /**
     * The one line shown for a message in the recent conversations.
     */
    public static CharSequence outlineOfMsg(AVIMTypedMessage message) {
        int type = message.getMessageType();
        if (type == AVIMReservedMessageType.TextMessageType.getType()) {
            return ((AVIMTextMessage) message).getText();
        } else if (type == AVIMReservedMessageType.ImageMessageType.getType()) {
            return "[图片]";
        } else if (type == AVIMReservedMessageType.AudioMessageType.getType()) {
            return "[语音]";
        }
        return "[未知消息]";
    }
}
