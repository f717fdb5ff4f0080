/*
 * Runnable, posted with a delay, that hides the parent list's top hint.
 */
package com.telvara.intrasame.widget;

// 停止scroll标签的显示
	class ToastHideRunnable implements Runnable {
		final MyListViewParent parent;

		ToastHideRunnable(MyListViewParent parent) {
			this.parent = parent;
		}

		@Override
		public void run() {


			parent.setHintVisible(false);
		}
	}
