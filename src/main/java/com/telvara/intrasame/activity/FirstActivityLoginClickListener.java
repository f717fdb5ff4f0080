/*
 * Passes true to gotoLoginOrRegister; FirstActivityRegisterClickListener passes false to the same
 * method.
 */
package com.telvara.intrasame.activity;

import android.view.View;

class FirstActivityLoginClickListener implements View.OnClickListener {

    final FirstActivity activity;

    FirstActivityLoginClickListener(FirstActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.gotoLoginOrRegister(true);
    }
}
