/*
 * Closes the add-circle screen without setting a result, unlike CircleResultClickListener, which
 * may return the circle first.
 */
package com.telvara.intrasame.activity;

import android.view.View;

class FinishClickListener implements View.OnClickListener {

    final FillOutAddCircleActivity activity;

    FinishClickListener(FillOutAddCircleActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
