/*
 * Runnable that asks the shared horizontal list view for another layout pass.
 */
package com.telvara.intrasame.widget;

// 请求重新布局
class HorizontalListLayoutRunnable implements Runnable {
	final HorizontalListView view;

	HorizontalListLayoutRunnable(HorizontalListView view) {
		this.view = view;
	}

	@Override
	public void run() {
		view.requestLayout();
	}
}
