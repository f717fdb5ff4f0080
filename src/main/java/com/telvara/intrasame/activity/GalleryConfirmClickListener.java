/*
 * On confirm, sends the chosen image paths only when action_after_select is 3; any other value
 * makes the click do nothing.
 */
package com.telvara.intrasame.activity;

import android.view.View;

class GalleryConfirmClickListener implements View.OnClickListener {

    final CustomGalleryActivity activity;

    GalleryConfirmClickListener(CustomGalleryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        switch (activity.action_after_select) {
            case 3:
                activity.gotoSendPic(activity.getImageChoosedPaths());
                break;
            default:
                break;
        }
    }
}
