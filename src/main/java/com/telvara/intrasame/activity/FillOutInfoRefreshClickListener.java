package com.telvara.intrasame.activity;

import android.view.View;

/**
 * Scrolls the form back to the top.
 */
class FillOutInfoRefreshClickListener implements View.OnClickListener {

    final FillOutInfoActivity activity;

    FillOutInfoRefreshClickListener(FillOutInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.goToTop();
    }
}
