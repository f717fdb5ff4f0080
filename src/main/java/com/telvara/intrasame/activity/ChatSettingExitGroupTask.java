/*
 * Runnable that calls RequestSender.exitGroup for activity.targetId together with
 * activity.updateValue; the reply goes to activity.handler.
 */
package com.telvara.intrasame.activity;

import com.telvara.intrasame.request.RequestSender;

/**
 * 退出群的请求
 *
 */
class ChatSettingExitGroupTask implements Runnable {
    final ChatSettingActivity activity;

    ChatSettingExitGroupTask(ChatSettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        RequestSender.exitGroup(activity.context, activity.targetId, activity.updateValue, activity.handler);
    }
}
