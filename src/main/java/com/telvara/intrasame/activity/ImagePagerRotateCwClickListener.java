/*
 * Makes the same call as the counter-clockwise listener but passes true. It hands over the current
 * page, the bitmaps, the indicator, the handler and whether that page has loaded.
 */
package com.telvara.intrasame.activity;

import android.view.View;

/**
 * Rotates the current page clockwise.
 */
class ImagePagerRotateCwClickListener implements View.OnClickListener {

    final ImagePagerActivity activity;

    ImagePagerRotateCwClickListener(ImagePagerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.adapter.rotateImage(activity.activityContext, activity.bitmaps,
                activity.currentPosition, true, activity.rotateIndicator,
                activity.handler,
                activity.loadedFlags.get(activity.currentPosition));
    }
}
