/*
 * Click listener that closes its popup 200 ms after any click, via PopupHelper.dismissDelayed;
 * showDismissibleMenuPopup uses it for dismiss-on-tap.
 */
package com.telvara.tatalib.emoji;

import android.view.View;
import android.widget.PopupWindow;

final class DismissOnTapListener implements View.OnClickListener {

    final PopupWindow popupWindow;

    DismissOnTapListener(PopupWindow popupWindow) {
        this.popupWindow = popupWindow;
    }

    @Override
    public void onClick(View view) {
        PopupHelper.dismissDelayed(popupWindow);
    }
}
