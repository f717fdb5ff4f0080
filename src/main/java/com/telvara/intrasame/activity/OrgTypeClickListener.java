package com.telvara.intrasame.activity;

import android.view.View;

import com.telvara.intrasame.util.ActivityLauncher;

/**
 * One kind in the organisation list (0 primary school … 4 company): opens the city and circle
 * choice for it with request code 2.
 */
class OrgTypeClickListener implements View.OnClickListener {

    final AddEditOrgActivity activity;
    /**
     * The kind passed on, one of 0 to 4 as listed above.
     */
    final int type;

    OrgTypeClickListener(AddEditOrgActivity activity, int type) {
        this.activity = activity;
        this.type = type;
    }

    @Override
    public void onClick(View v) {
        // The reply is told apart by request code 2.
        ActivityLauncher.startFillOutAddCircleActivity(activity.activity, type, 2);
    }
}
