package com.telvara.intrasame.activity;

import com.telvara.intrasame.request.RequestSender;

/**
 * Fetches one page of results for the current text.
 */
class SearchRequestRunnable implements Runnable {
	final SearchActivity activity;
	final int pageNumber;

	SearchRequestRunnable(SearchActivity activity, int pageNumber) {
		this.activity = activity;
		this.pageNumber = pageNumber;
	}

	@Override
	public void run() {
		// The field is read when the task runs, not when it was queued.
		final String keyword = activity.etSearch.getText().toString();
		RequestSender.requestSearch(activity.activity, keyword, pageNumber, activity.handler);
	}
}
