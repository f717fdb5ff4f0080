package com.telvara.intrasame.activity;

import android.view.View;

/**
 * Rotates the current page counter-clockwise; it passes the loaded flag for the current page,
 * so only a loaded page turns.
 */
class ImagePagerRotateCcwClickListener implements View.OnClickListener {

    final ImagePagerActivity activity;

    ImagePagerRotateCcwClickListener(ImagePagerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // false is the counter-clockwise direction; the clockwise listener passes true with
        // otherwise identical arguments.
        activity.adapter.rotateImage(activity.activityContext, activity.bitmaps,
                activity.currentPosition, false, activity.rotateIndicator,
                activity.handler,
                activity.loadedFlags.get(activity.currentPosition));
    }
}
