/*
 * Decides what a popup dismissal means. When the owner's state is 4, it reports a cancelled
 * selection on the option and logs it; any other state hands the dismissal to the owner.
 */
package com.telvara.tatalib.emoji;

import android.widget.PopupWindow;

class MenuDismissListener implements PopupWindow.OnDismissListener {

    final MenuHolder owner;
    final MenuOption item;

    MenuDismissListener(MenuHolder owner, MenuOption item) {
        this.owner = owner;
        this.item = item;
    }

    @Override
    public void onDismiss() {
        if (owner.state == 4) {
            item.onCancelSelected();
            DebugLog.d("jdoe","PopupMenuHelper - showPicSrc - onCancelSelected");
        } else {
            owner.onPopupDismissed();
        }
    }
}
