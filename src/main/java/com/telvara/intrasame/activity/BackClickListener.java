/*
 * Click callback that treats a tap like the system Back key by calling the preview activity's
 * onBackPressed.
 */
package com.telvara.intrasame.activity;

import android.view.View;

class BackClickListener implements View.OnClickListener {
	final ImagePagerPreviewActivity activity;

	BackClickListener(ImagePagerPreviewActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.onBackPressed();
	}
}
