/*
 * Skips the form ahead. Below step 9 it jumps to step 9, refreshes the tips and runs the add
 * click; from step 9 on it goes to the top screen.
 */
package com.telvara.intrasame.activity;

import android.view.View;

class NextStepClickListener implements View.OnClickListener {

    final FillOutInfoActivity activity;

    NextStepClickListener(FillOutInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (activity.step < 9) {
            // For example, step 4 becomes 9 before the tips are redrawn and the add click runs.
            activity.step = 9;
            activity.updateStepTips();
            activity.handleAddClick();
        } else {
            activity.goToTop();
        }
    }
}
