/*
 * Click listener that closes its popup 200 ms after any click, via PopupHelper.dismissDelayed;
 * showColoredMenuPopup attaches it to the menu's fourth view.
 */
package com.telvara.tatalib.emoji;

import android.view.View;
import android.widget.PopupWindow;

final class DismissOnMenuFourListener implements View.OnClickListener {

    final PopupWindow popupWindow;

    DismissOnMenuFourListener(PopupWindow popupWindow) {
        this.popupWindow = popupWindow;
    }

    @Override
    public void onClick(View view) {
        PopupHelper.dismissDelayed(popupWindow);
    }
}
