package com.telvara.intrasame.activity;

import com.telvara.intrasame.request.RequestSender;

/**
 * Adds the current circle on the server; the reply, with its new id, goes to activity.handler.
 */
class FillOutInfoAddCircleRunnable implements Runnable {

    final FillOutInfoActivity activity;

    FillOutInfoAddCircleRunnable(FillOutInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // circle is read when the task runs, not when it is created, so it must be set first.
        RequestSender.addOrganization(activity.activity, activity.circle,
                activity.handler);
    }
}
