package com.telvara.intrasame.activity;

import com.telvara.intrasame.config.TopActivityResizeEvent;
import com.telvara.tatalib.widget.ResizeLayout;

import de.greenrobot.event.EventBus;

class TabsVisibilityListener implements ResizeLayout.KeyboardListener {

	final TopActivity activity;

	TabsVisibilityListener(TopActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onKeyboardHidden(int height) {
		activity.showTabs();
		EventBus.getDefault().post(
				new TopActivityResizeEvent(840041));
	}

	@Override
	public void onKeyboardShown(int height) {
		activity.hideTabs();
		EventBus.getDefault().post(
				new TopActivityResizeEvent(840040));
	}
}
