/*
 * Click listener that closes its popup 200 ms after any click, via PopupHelper.dismissDelayed;
 * showDismissibleMenuPopup attaches it to the layout's third view.
 */
package com.telvara.tatalib.emoji;

import android.view.View;
import android.widget.PopupWindow;

final class DismissOnMenuThreeListener implements View.OnClickListener {

    final PopupWindow popupWindow;

    DismissOnMenuThreeListener(PopupWindow popupWindow) {
        this.popupWindow = popupWindow;
    }

    @Override
    public void onClick(View view) {
        PopupHelper.dismissDelayed(popupWindow);
    }
}
