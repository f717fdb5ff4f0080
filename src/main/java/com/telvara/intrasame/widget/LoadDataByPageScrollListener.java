/*
 * Records the list's first visible item on each scroll and starts a page load when scrolling
 * settles at the top while loading is enabled and not already running.
 */
package com.telvara.intrasame.widget;

import android.widget.AbsListView;

class LoadDataByPageScrollListener implements AbsListView.OnScrollListener {
	final LoadDataByPageListview listview;

	LoadDataByPageScrollListener(LoadDataByPageListview listview) {
		this.listview = listview;
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {
		listview.firstVisibleItem = firstVisibleItem;
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		switch (scrollState) {
		case SCROLL_STATE_IDLE:
			if (listview.firstVisibleItem == 0 && !listview.loading && listview.loadMoreEnabled) {
				System.out.println("load data");
				// The flag is set before loadData, so further idle states at the top do nothing
				// until it is cleared.
				listview.loading = true;
				listview.loadData();

			}
			break;

		}
	}
}
