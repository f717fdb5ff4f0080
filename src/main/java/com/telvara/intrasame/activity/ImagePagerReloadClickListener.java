package com.telvara.intrasame.activity;

import android.view.View;

/**
 * Retries loading the current page.
 */
class ImagePagerReloadClickListener implements View.OnClickListener {

    final ImagePagerActivity activity;

    ImagePagerReloadClickListener(ImagePagerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.setSaveState(activity.currentPosition, activity.loadedFlags,
                activity.loadingFlags, activity.bitmaps2, activity.handler);
    }
}
