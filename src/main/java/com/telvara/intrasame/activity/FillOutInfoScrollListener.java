/*
 * Arms keyboard hiding for the form list. Any scroll state other than idle sets
 * hideKeyboardOnMove, and FillOutInfoTouchListener clears the flag when it hides the keyboard on
 * the next move.
 */
package com.telvara.intrasame.activity;

import android.widget.AbsListView;

class FillOutInfoScrollListener implements AbsListView.OnScrollListener {

    final FillOutInfoActivity activity;

    FillOutInfoScrollListener(FillOutInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem,
            int visibleItemCount, int totalItemCount) {

    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        if (scrollState != SCROLL_STATE_IDLE) {
            // The flag is one-shot: it stays true until the touch listener consumes it, so setting
            // it again changes nothing.
            if (!activity.hideKeyboardOnMove) {
                activity.hideKeyboardOnMove = true;
            }
        }
    }
}
