/*
 * Click handler that sends the form activity to its top screen through goToTop, with no checks or
 * saving first.
 */
package com.telvara.intrasame.activity;

import android.view.View;

/**
 * Leaves the form for the top screen.
 */
class FillOutInfoFinishClickListener implements View.OnClickListener {

    final FillOutInfoActivity activity;

    FillOutInfoFinishClickListener(FillOutInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.goToTop();
    }
}
