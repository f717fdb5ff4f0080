package com.telvara.intrasame.activity;

import com.telvara.intrasame.request.RequestSender;

/**
 * 聊天设置页面更新
 *
 */
class ChatSettingUpdateTask implements Runnable {
    final ChatSettingActivity activity;

    ChatSettingUpdateTask(ChatSettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // Sends updateValue for targetId; the field must be set before this runs.
        RequestSender.requestComments(activity.context, activity.targetId, activity.updateValue, activity.handler);
    }
}
