package com.telvara.intrasame.activity;

import android.view.View;

/**
 * Frees the form's bitmaps on click.
 */
class FillOutInfoClickListener implements View.OnClickListener {

    final FillOutInfoActivity activity;

    FillOutInfoClickListener(FillOutInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.handleAddClick();
    }
}
