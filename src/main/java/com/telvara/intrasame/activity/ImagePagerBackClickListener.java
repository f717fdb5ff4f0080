package com.telvara.intrasame.activity;

import android.view.View;

/**
 * Back button behaves like the system back key.
 */
class ImagePagerBackClickListener implements View.OnClickListener {

    final ImagePagerActivity activity;

    ImagePagerBackClickListener(ImagePagerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.onBackPressed();
    }
}
