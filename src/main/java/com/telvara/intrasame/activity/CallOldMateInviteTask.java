package com.telvara.intrasame.activity;

import com.telvara.intrasame.request.RequestSender;

/**
 * 邀请校友
 *
 */
class CallOldMateInviteTask implements Runnable {
    final CallOldMateActivity activity;

    CallOldMateInviteTask(CallOldMateActivity activity) {
        this.activity = activity;
    }

    /**
     * Sends the invitation for the activity's organization; results (701 / 702) arrive on its handler.
     */
    public void run() {
        // organization is read when the task runs and may be null if the intent held no usable
        // extra.
        RequestSender.sendInvitation(activity.activity, activity.organization, activity.handler);
    }
}
