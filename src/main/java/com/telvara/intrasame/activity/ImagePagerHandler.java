/*
 * Receives the save result for a pager page, with msg.arg1 carrying the saved page's position.
 * Code 840000 shows a success toast and marks the button saved; 840001 shows a failure toast and
 * resets the button.
 */
package com.telvara.intrasame.activity;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.telvara.intrasame.R;
import com.telvara.intrasame.widget.SaveButtonController;
import com.telvara.tatalib.widget.ToastUtil;

class ImagePagerHandler extends Handler {

    final ImagePagerActivity activity;

    ImagePagerHandler(ImagePagerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(final Message msg) {

        // Any other code is ignored.
        switch (msg.what) {
            case 840000:
                ToastUtil.showResText(activity.activityContext, R.string.save_suc, Toast.LENGTH_SHORT);
                // The save button only changes if the user is still on the page that was saved.
                if (activity.currentPosition == msg.arg1) {
                    activity.updateSaveButton(SaveButtonController.STATE_SAVED);
                }
                break;
            case 840001:
                ToastUtil.showResText(activity.activityContext, R.string.save_fail, Toast.LENGTH_SHORT);
                // If the user has moved to another page, that page keeps the button state
                // onPageSelected set from savedFlags.
                if (activity.currentPosition == msg.arg1) {
                    activity.updateSaveButton(SaveButtonController.STATE_NORMAL);
                }
                break;
            default:
                break;
        }
    }
}
