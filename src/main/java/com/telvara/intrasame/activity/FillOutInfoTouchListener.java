/*
 * Hides the keyboard on the first finger move after a scroll has armed hideKeyboardOnMove, then
 * clears the flag so later moves do nothing.
 */
package com.telvara.intrasame.activity;

import android.view.MotionEvent;
import android.view.View;

import com.telvara.tatalib.emoji.DebugLog;
import com.telvara.tatalib.emoji.KeyboardUtil;

class FillOutInfoTouchListener implements View.OnTouchListener {

    final FillOutInfoActivity activity;

    FillOutInfoTouchListener(FillOutInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_MOVE
                && activity.hideKeyboardOnMove) {
            // Clearing the flag first makes the hide happen once per armed scroll.
            activity.hideKeyboardOnMove = false;
            KeyboardUtil.hideKeyboard(activity.activity);
            DebugLog.d("jdoe",
                    "FillOutInfoActivity close input method when scroll");
        }
        // Returning false leaves the touch unconsumed, so the list still scrolls.
        return false;
    }
}
