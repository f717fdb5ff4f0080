/*
 * Starts the city chooser for a result with request code 1.
 */
package com.telvara.intrasame.activity;

import android.content.Intent;
import android.view.View;

class ChooseCityClickListener implements View.OnClickListener {

    final FillOutAddCircleActivity activity;

    ChooseCityClickListener(FillOutAddCircleActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity.activity, ChooseCityActivity.class);
        // The chooser is started from the form activity itself, so the result is returned to that
        // activity.
        activity.startActivityForResult(intent, 1);
    }
}
