package com.telvara.intrasame.activity;

import com.telvara.intrasame.request.RequestSender;

/**
 * 聊天设置信息加载
 *
 */
class ChatSettingLoadTask implements Runnable {
    final ChatSettingActivity activity;

    ChatSettingLoadTask(ChatSettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // Loads settings for targetId; results arrive on the activity's handler.
        RequestSender.requestFavorites(activity.context, activity.targetId, activity.handler);
    }
}
