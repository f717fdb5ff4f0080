/*
 * When posted, dismisses its popup if it is non-null and logs any exception instead of throwing
 * it; it then removes any pending posts of this same runnable from the shared handler.
 */
package com.telvara.tatalib.emoji;

import android.widget.PopupWindow;

final class DismissRunnable implements Runnable {

    final PopupWindow popupWindow;

    DismissRunnable(PopupWindow popupWindow) {
        this.popupWindow = popupWindow;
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
    }
}
