package com.telvara.intrasame.activity;

import com.telvara.intrasame.request.RequestSender;

/**
 * Submits the report for the current circle; the reply goes to activity.handler.
 */
class FillOutInfoUploadRunnable implements Runnable {

    final FillOutInfoActivity activity;

    FillOutInfoUploadRunnable(FillOutInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        RequestSender.submitReport(activity.activity, activity.circle,
                activity.handler);
    }
}
