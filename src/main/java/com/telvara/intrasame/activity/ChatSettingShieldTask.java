package com.telvara.intrasame.activity;

import com.telvara.intrasame.request.RequestSender;

/**
 * 屏蔽该好友
 *
 */
class ChatSettingShieldTask implements Runnable {
    final ChatSettingActivity activity;

    ChatSettingShieldTask(ChatSettingActivity activity) {
        // The activity is read at run time, so targetId must be set before the task executes.
        this.activity = activity;
    }

    @Override
    public void run() {
        // Blocks targetId by the report request; results (1401 / 1402) arrive on the activity's handler.
        RequestSender.reportUser(activity.context, activity.targetId, activity.handler);
    }
}
