/*
 * Passes search replies to the activity only when msg.arg2 matches its current searchId, so a
 * reply to an older search is dropped.
 */
package com.telvara.intrasame.activity;

import android.os.Handler;
import android.os.Message;

class SearchResultHandler extends Handler {
	final SearchActivity activity;

	SearchResultHandler(SearchActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
			// 搜索成功
			case 1501:
				if (msg.arg2 == activity.searchId) {
					activity.onSearchSuccess(msg);
				}
				break;
			// 搜索失败
			case 1502:
				if (msg.arg2 == activity.searchId) {
					activity.onSearchFailure(msg);
				}
				break;
		}
	}
}
