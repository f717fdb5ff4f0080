/*
 * Click listener that closes its popup 200 ms after any click, via PopupHelper.dismissDelayed;
 * showTitledPopup puts it on the root view for dismiss-on-tap.
 */
package com.telvara.tatalib.emoji;

import android.view.View;
import android.widget.PopupWindow;

final class DismissOnContentTapListener implements View.OnClickListener {

    final PopupWindow popupWindow;

    DismissOnContentTapListener(PopupWindow popupWindow) {
        this.popupWindow = popupWindow;
    }

    @Override
    public void onClick(View view) {
        PopupHelper.dismissDelayed(popupWindow);
    }
}
