/*
 * Passes false to gotoLoginOrRegister; FirstActivityLoginClickListener passes true to the same
 * method.
 */
package com.telvara.intrasame.activity;

import android.view.View;

class FirstActivityRegisterClickListener implements View.OnClickListener {

    final FirstActivity activity;

    FirstActivityRegisterClickListener(FirstActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.gotoLoginOrRegister(false);
    }
}
