package com.telvara.intrasame.activity;

import android.view.View;

/**
 * Passes true to save rather than share the current page.
 */
class ImagePagerSaveClickListener implements View.OnClickListener {

    final ImagePagerActivity activity;

    ImagePagerSaveClickListener(ImagePagerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.adapter.saveOrShare(activity.context2, activity.bitmaps2,
                activity.currentPosition, true, activity.rotateIndicator,
                activity.handler,
                activity.loadedFlags.get(activity.currentPosition));
    }
}
