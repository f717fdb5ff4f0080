/*
 * Sends the activity's location query. The reply arrives on a handler bound to the main looper, so
 * it runs on the UI thread whichever thread runs this.
 */
package com.telvara.intrasame.activity;

import android.os.Looper;

import com.telvara.intrasame.request.RequestSender;

class FirstActivityLocationRunnable implements Runnable {

    final FirstActivity activity;

    FirstActivityLocationRunnable(FirstActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        RequestSender.sendLocation(activity.activity,
                activity.getLocationQuery(), new FirstActivityLocationHandler(
                        this, Looper.getMainLooper()));
    }
}
