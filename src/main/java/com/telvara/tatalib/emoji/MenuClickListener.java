/*
 * Handles a tap on a menu option by setting the owner's state to 2 and having PopupHelper dismiss
 * the popup with an OptionSelectedCallback. Because 2 is not 4, MenuDismissListener then calls
 * onPopupDismissed unless the state changes first.
 */
package com.telvara.tatalib.emoji;

import android.view.View;

class MenuClickListener implements View.OnClickListener {

    final MenuHolder owner;
    final MenuOption item;

    MenuClickListener(MenuHolder owner, MenuOption item) {
        this.owner = owner;
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        owner.state = 2;
        PopupHelper.dismissDelayedWithCallback(owner.popup, new OptionSelectedCallback(this));
    }
}
