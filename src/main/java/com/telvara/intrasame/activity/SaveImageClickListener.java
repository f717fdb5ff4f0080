/*
 * Click callback that starts saving the current page, handing startSave the page's flag lists, the
 * bitmaps and the handler that receives the result.
 */
package com.telvara.intrasame.activity;

import android.view.View;

class SaveImageClickListener implements View.OnClickListener {
	final ImagePagerPreviewActivity activity;

	SaveImageClickListener(ImagePagerPreviewActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.startSave(activity.currentPosition, activity.editedFlags, activity.savedFlags, activity.bitmaps, activity.handler);
	}
}
