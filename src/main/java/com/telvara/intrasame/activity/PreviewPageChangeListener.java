/*
 * Keeps the preview screen in step with the selected pager page. It cancels any visible toast,
 * stores the new position, updates the counter, and refreshes the save button's state and
 * visibility and the selection icon.
 */
package com.telvara.intrasame.activity;

import android.support.v4.view.ViewPager;
import android.view.View;

import com.telvara.intrasame.widget.SaveButtonController;
import com.telvara.tatalib.widget.ToastUtil;

class PreviewPageChangeListener implements ViewPager.OnPageChangeListener {
	final ImagePagerPreviewActivity activity;

	PreviewPageChangeListener(ImagePagerPreviewActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onPageScrollStateChanged(int arg0) {
	}

	@Override
	public void onPageScrolled(int arg0, float arg1, int arg2) {
	}

	@Override
	public void onPageSelected(int page) {
		ToastUtil.cancelToast();
		// 更新翻页计数
		activity.currentPosition = page;
		// The counter is one-based, so page 0 shows as 1.
		activity.updatePageCounter(page + 1);
		// 更新保存按钮控制器
		if (!activity.savedFlags.get(page)) {
			activity.updateSaveButton(SaveButtonController.STATE_NORMAL);
		} else {
			activity.updateSaveButton(SaveButtonController.STATE_SAVED);
		}
		// 如果对当前页没做过旋转，保存按钮控制器就是不可见的
		if (!activity.editedFlags.get(page)) {
			activity.saveButtonController.setVisibilityIfAllowed(View.INVISIBLE);
		} else if (activity.titleBar.getVisibility() == View.VISIBLE && activity.saveButton.getVisibility() != View.VISIBLE) {
			activity.saveButtonController.setVisibilityIfAllowed(View.VISIBLE);
		}
		if (activity.showSelected) {
			activity.updateSelectedIcon();
		}
	}
}
