/*
 * Tap callback for a preview page that shows or hides the title bar and rotate controls together.
 */
package com.telvara.intrasame.activity;

import android.view.View;

import com.telvara.tatalib.photoview.PhotoViewController;

class PagerImageTapListener implements PhotoViewController.OnViewTapListener {
	final ImagePagerPreviewActivity.PreviewPagerAdapter adapter;

	PagerImageTapListener(ImagePagerPreviewActivity.PreviewPagerAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public void onViewTap(View arg0, float arg1, float arg2) {
		if (adapter.activity.titleBar.getVisibility() != View.VISIBLE) {
			// 更新显示状态
			adapter.activity.setTitleBarVisibility(View.VISIBLE);
			adapter.activity.setRotateKitVisibility(View.VISIBLE);
			// 如果已经旋转过则显示保存按钮控制器
			if (adapter.activity.editedFlags.get(adapter.activity.currentPosition)) {
				// Showing goes through setVisibilityIfAllowed, so the controller still has the
				// final say on the save control.
				adapter.activity.saveButtonController.setVisibilityIfAllowed(View.VISIBLE);
			}
		} else {
			// 更新显示状态
			adapter.activity.setTitleBarVisibility(View.INVISIBLE);
			adapter.activity.setRotateKitVisibility(View.INVISIBLE);
			// Hiding always requests INVISIBLE for the save control, whether or not the page was
			// edited.
			adapter.activity.saveButtonController.setVisibilityIfAllowed(View.INVISIBLE);
		}
	}
}
