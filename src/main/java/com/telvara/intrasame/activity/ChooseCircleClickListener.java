/*
 * Opens the circle chooser for the form's chosen city and circle type, and passes 2 through to the
 * launcher.
 */
package com.telvara.intrasame.activity;

import android.view.View;

import com.telvara.intrasame.util.ActivityLauncher;

class ChooseCircleClickListener implements View.OnClickListener {

    final FillOutAddCircleActivity activity;

    ChooseCircleClickListener(FillOutAddCircleActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // city must be set before any click, because its id is read without a null check.
        ActivityLauncher.startChooseCircleActivity(activity.activity,
                activity.city.getId(), activity.type, 2);
    }
}
