/*
 * Editor action listener for the circle search box; it starts a search from the keyboard when the
 * box has text.
 */
package com.telvara.intrasame.activity;

import android.view.KeyEvent;
import android.widget.TextView;

/**
 * 键盘确认键触发搜索
 */
class ChooseCircleEditorActionListener implements TextView.OnEditorActionListener {
    final ChooseCircleActivity activity;

    ChooseCircleEditorActionListener(ChooseCircleActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // The action counts when actionId equals the view's configured IME options or the event is
        // an Enter key, and only if hasKeyword is true. With an empty box, Enter returns false so
        // the default handling runs.
        if ((actionId == v.getImeOptions() || event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)
                && activity.hasKeyword) {
            activity.search();
            return true;
        } else {
            return false;
        }
    }
}
