/*
 * Maps the form's current step to a circle type and opens the add-circle screen with
 * SELECT_SCHOOL_ADD as the request code.
 */
package com.telvara.intrasame.activity;

import android.view.View;

import com.telvara.intrasame.util.ActivityLauncher;

class FillOutInfoSelectClickListener implements View.OnClickListener {

    final FillOutInfoActivity activity;

    FillOutInfoSelectClickListener(FillOutInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Steps with no case, such as 3 or 9, keep -1 and still open the screen.
        int type = -1;
        switch (activity.step) {
            // Examples: step 2 gives type 0, step 8 gives type 3, and steps 10 and 11 both give
            // type 4.
            case 2:
                type = 0;
                break;
            case 4:
                type = 1;
                break;
            case 6:
                type = 2;
                break;
            case 8:
                type = 3;
                break;
            case 10:
            case 11:
                type = 4;
                break;
            default:
                break;
        }
        ActivityLauncher.startFillOutAddCircleActivity(activity.activity, type,
                FillOutInfoActivity.SELECT_SCHOOL_ADD);
    }
}
