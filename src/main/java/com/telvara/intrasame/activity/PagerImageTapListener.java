package com.telvara.intrasame.activity;

import android.view.View;

import com.telvara.tatalib.photoview.PhotoViewController;

/**
 * Tapping a preview image toggles the title bar and rotate controls.
 */
class PagerImageTapListener implements PhotoViewController.OnViewTapListener {
	final ImagePagerPreviewActivity.PreviewPagerAdapter pagerItem;

	PagerImageTapListener(ImagePagerPreviewActivity.PreviewPagerAdapter pagerItem) {
		this.pagerItem = pagerItem;
	}

	@Override
	public void onViewTap(View arg0, float arg1, float arg2) {
		if (pagerItem.activity.titleBar.getVisibility() != View.VISIBLE) {
			// 更新显示状态
			pagerItem.activity.setTitleBarVisibility(View.VISIBLE);
			pagerItem.activity.setRotateKitVisibility(View.VISIBLE);
			// 如果已经旋转过则显示保存按钮控制器
			if (pagerItem.activity.editedFlags.get(pagerItem.activity.currentPosition)) {
				pagerItem.activity.saveButtonController.setVisibilityIfAllowed(View.VISIBLE);
			}
		} else {
			// 更新显示状态
			pagerItem.activity.setTitleBarVisibility(View.INVISIBLE);
			pagerItem.activity.setRotateKitVisibility(View.INVISIBLE);
			pagerItem.activity.saveButtonController.setVisibilityIfAllowed(View.INVISIBLE);
		}
	}
}
