package com.telvara.intrasame.activity;

import android.widget.TabHost;

class TopTabChangeListener implements TabHost.OnTabChangeListener {

	final TopActivity activity;

	TopTabChangeListener(TopActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onTabChanged(String tabId) {
		// If tabId matches no entry in tabTags, the first tab (index 0) is highlighted.
		int selectedId = 0;
		for (int i = 0; i < TopActivity.tabCount; i++) {
			if (tabId.equals(TopActivity.tabTags[i])) {
				selectedId = i;
				break;
			}
		}
		activity.highlightTabWidgetSelected(selectedId);
	}
}
