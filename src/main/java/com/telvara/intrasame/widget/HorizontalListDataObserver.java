package com.telvara.intrasame.widget;

import android.database.DataSetObserver;

/**
 * A data set observer to re-layout the list when its data set has changed.
 */
class HorizontalListDataObserver extends DataSetObserver {
	final HorizontalListView view;

	HorizontalListDataObserver(HorizontalListView view) {

		this.view = view;
	}

	@Override
	public void onChanged() {
		synchronized (view) {
			view.dataChanged = true;
		}

		// Requests a fresh layout, which rebuilds children from the changed data.
		view.invalidate();
		view.requestLayout();

	}

	@Override
	public void onInvalidated() {

		// Invalidation clears the view's state through reset() instead of just flagging the
		// change.
		view.reset();
		view.invalidate();
		view.requestLayout();
	}

}
