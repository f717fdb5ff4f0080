package com.telvara.intrasame.activity;

import com.telvara.intrasame.request.RequestSender;

/**
 * Searches for the current text, tagged with searchId so that a stale reply can be told apart.
 */
class SearchRequestRunnable implements Runnable {
	final SearchActivity activity;
	final int searchId;

	SearchRequestRunnable(SearchActivity activity, int searchId) {
		this.activity = activity;
		this.searchId = searchId;
	}

	@Override
	public void run() {
		// The field is read when the task runs, not when it was queued.
		final String keyword = activity.etSearch.getText().toString();
		RequestSender.requestSearch(activity.activity, keyword, searchId, activity.handler);
	}
}
