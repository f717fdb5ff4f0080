package com.telvara.intrasame.activity;

import android.view.View;

/**
 * Same call as saving with false, which picks share; it passes the loaded flag for the current
 * page.
 */
class ImagePagerShareClickListener implements View.OnClickListener {

    final ImagePagerActivity activity;

    ImagePagerShareClickListener(ImagePagerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.adapter.saveOrShare(activity.context2, activity.bitmaps2,
                activity.currentPosition, false, activity.rotateIndicator,
                activity.handler,
                activity.loadedFlags.get(activity.currentPosition));
    }
}
