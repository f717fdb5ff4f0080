/*
 * Click listener that closes its popup 200 ms after any click, via PopupHelper.dismissDelayed; it
 * is the default cancel-button handler in showTitledThreeTextPopup.
 */
package com.telvara.tatalib.emoji;

import android.view.View;
import android.widget.PopupWindow;

final class DismissOnCancelClickListener implements View.OnClickListener {

    final PopupWindow popupWindow;

    DismissOnCancelClickListener(PopupWindow popupWindow) {
        this.popupWindow = popupWindow;
    }

    @Override
    public void onClick(View view) {
        PopupHelper.dismissDelayed(popupWindow);
    }
}
