/*
 * Click callback that asks the pager adapter to rotate the current page's bitmap, passing false as
 * the direction flag along with the rotate indicator, handler and that page's edited flag.
 */
package com.telvara.intrasame.activity;

import android.view.View;

/**
 * Rotates the current page counter-clockwise.
 */
class PreviewRotateCcwClickListener implements View.OnClickListener {
	final ImagePagerPreviewActivity activity;

	PreviewRotateCcwClickListener(ImagePagerPreviewActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// 旋转当前页图片（非原图）
		activity.pagerAdapter.rotateImage(activity.activityContext, activity.bitmaps, activity.currentPosition, false, activity.rotateIndicator, activity.handler,
				activity.editedFlags.get(activity.currentPosition));
	}
}
