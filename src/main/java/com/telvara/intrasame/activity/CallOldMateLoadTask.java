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
     * Sends the invitation for the activity's organization; results (701 / 702) arrive on its handler.
     */
    public void run() {
        RequestSender.requestFollow(activity.activity, activity.organization, activity.handler);
    }
}
