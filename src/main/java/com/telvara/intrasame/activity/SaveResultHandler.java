/*
 * Receives save results: 840000 reports success and 840001 failure, each with a toast.
 */
package com.telvara.intrasame.activity;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.telvara.intrasame.R;
import com.telvara.intrasame.widget.SaveButtonController;
import com.telvara.tatalib.widget.ToastUtil;

class SaveResultHandler extends Handler {
	final ImagePagerPreviewActivity activity;

	SaveResultHandler(ImagePagerPreviewActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
			case 840000:
				ToastUtil.showResText(activity.activityContext, R.string.save_suc, Toast.LENGTH_SHORT);
				// msg.arg1 is compared to the current page, so the button state changes only if
				// the saved page is still on screen after the user may have swiped away.
				if (activity.currentPosition == msg.arg1) {
					activity.updateSaveButton(SaveButtonController.STATE_SAVED);
				}
				break;
			case 840001:
				ToastUtil.showResText(activity.activityContext, R.string.save_fail, Toast.LENGTH_SHORT);
				if (activity.currentPosition == msg.arg1) {
					activity.updateSaveButton(SaveButtonController.STATE_NORMAL);
				}
				break;
		}
	}
}
