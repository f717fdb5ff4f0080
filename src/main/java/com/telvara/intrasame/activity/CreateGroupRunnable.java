package com.telvara.intrasame.activity;

import com.telvara.intrasame.request.RequestSender;

/**
 * Sends the create-group request the activity has built; the reply comes back through
 * activity.handler.
 */
class CreateGroupRunnable implements Runnable {

    final CreateGroupActivity activity;

    CreateGroupRunnable(CreateGroupActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        RequestSender.createGroup(activity.mContext,
        		activity.request, activity.handler);
    }
}
