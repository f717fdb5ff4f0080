package com.telvara.intrasame.activity;

import com.telvara.intrasame.request.RequestSender;

/**
 * 加载校友录
 *
 */
class CallOldMateLoadTask implements Runnable {
    final CallOldMateActivity activity;

    CallOldMateLoadTask(CallOldMateActivity activity) {
        this.activity = activity;
    }

    /**
     * Requests the topic list for the activity's organization; results arrive on its handler.
     */
    public void run() {
        RequestSender.requestTopic(activity.activity, activity.organization, activity.handler);
    }
}
