/*
 * When a view gains focus, waits 200 ms on the activity's handler and then scrolls the list back
 * to its first row.
 */
package com.telvara.intrasame.activity;

import android.view.View;

class FillOutInfoFocusListener implements View.OnFocusChangeListener {

    final FillOutInfoActivity activity;

    FillOutInfoFocusListener(FillOutInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        // Losing focus posts nothing.
        if (hasFocus)
            activity.handler
                    .postDelayed(new FillOutInfoFocusRunnable(this), 200);
    }
}
