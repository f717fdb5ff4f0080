/*
 * Runs the same close step as DismissRunnable and then notifies the callback, so the caller learns
 * when the delayed close has run.
 */
package com.telvara.tatalib.emoji;

import android.widget.PopupWindow;
import com.telvara.tatalib.anim.DismissListener;

final class DismissThenCallbackRunnable implements Runnable {

    final PopupWindow popupWindow;
    final DismissListener callback;

    DismissThenCallbackRunnable(PopupWindow popupWindow, DismissListener callback) {
        this.popupWindow = popupWindow;
        this.callback = callback;
    }

    @Override
    public void run() {
        if(popupWindow != null) {
            try{
                popupWindow.dismiss();
            }catch(Exception e){
                e.printStackTrace();
            }
        }
        PopupHelper.handler.removeCallbacks(this);

        // The callback runs even when popupWindow is null or dismiss threw; callback must be
        // non-null, since it is called unconditionally.
        callback.onDismiss();
    }
}
