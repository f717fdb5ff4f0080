/*
 * Chooses what the start screen does. If loggedIn is set, it opens TopActivity and closes this
 * screen. Otherwise, if loading is set, the logo fades in over 1200 ms. If neither is set, the
 * logo is made fully transparent.
 */
package com.telvara.intrasame.activity;

import android.content.Intent;

import com.telvara.tatalib.util.AnimUtil;

class FirstActivityStartRunnable implements Runnable {

    final FirstActivity activity;

    FirstActivityStartRunnable(FirstActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        if (activity.loggedIn) {
            Intent intent = new Intent(activity.activity, TopActivity.class);
            activity.startActivity(intent);
            // Finishing removes the first screen from the back stack.
            activity.finish();
        } else if (activity.loading) {
            AnimUtil.fadeIn(activity.logo, 1200L, null);
        } else {
            activity.logo.setAlpha(0f);
        }
    }
}
