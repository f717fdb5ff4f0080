/*
 * Smoothly scrolls the form list to position 0. FillOutInfoFocusListener posts it 200 ms after a
 * field gains focus.
 */
package com.telvara.intrasame.activity;

class FillOutInfoFocusRunnable implements Runnable {

    final FillOutInfoFocusListener listener;

    FillOutInfoFocusRunnable(FillOutInfoFocusListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        listener.activity.listView.smoothScrollToPosition(0);
    }
}
