package com.telvara.intrasame.activity;

import android.view.View;

/**
 * Opens the next form or submits the filled-in one when the add button is clicked.
 */
class FillOutInfoAddClickListener implements View.OnClickListener {

    final FillOutInfoActivity activity;

    FillOutInfoAddClickListener(FillOutInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // All decisions live in handleAddClick; this listener only forwards the click.
        activity.handleAddClick();
    }
}
