package com.telvara.tatalib.emoji;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.widget.PopupWindow;

import com.telvara.tatalib.AppResourceIds.StringIds;

/**
 * Shows the picture-source menu: take photo, choose from gallery and, when the callback is a
 * BigAvatarMenuCallback, view the big avatar. The chosen action runs after the menu has closed.
 */
public class MenuHolder {

    /** 1 while the menu shows, 2 once an option is chosen, 4 once it is cancelled. */
    int state;
    PopupWindow popup;
    private MenuCallback callback;

    public MenuHolder(PopupWindow popup) {
        this.popup = popup;
    }

    /**
     * context must be an Activity, as for PopupHelper.
     */
    public void showMenu(Context context, View anchor, MenuCallback callback) {
        this.callback = callback;
        Resources res = context.getResources();
        MenuOption takePhoto = new MenuOption(callback, MenuOption.TAKE_PHOTO);
        MenuOption pickFromGallery = new MenuOption(callback, MenuOption.PICK_FROM_GALLERY);
        MenuDismissListener dismissListener = new MenuDismissListener(this, takePhoto);
        // Set before the popup shows, so a dismissal from then on counts as a cancel until an
        // option is chosen.
        state = 1;
        // The three-row menu is only for BigAvatarMenuCallback, because the third row casts the
        // callback to it.
        if (callback instanceof BigAvatarMenuCallback) {
            // The returned popup is kept and passed in again the next time the menu shows.
            popup = PopupHelper.showColoredMenuPopup(context, popup, null,
                    res.getString(StringIds.pic_menu_take_photo),
                    res.getString(StringIds.pic_menu_choose_from_gallery),
                    res.getString(StringIds.pic_menu_view_big), 0, anchor, true, dismissListener,
                    new MenuClickListener(this, takePhoto),
                    new MenuClickListener(this, pickFromGallery),
                    new MenuClickListener(this, new MenuOption(callback, MenuOption.VIEW_BIG_AVATAR)));
        } else {
            popup = PopupHelper.showChoicePopup(context, popup,
                    res.getString(StringIds.pic_menu_take_photo),
                    res.getString(StringIds.pic_menu_choose_from_gallery), 0, anchor, true, dismissListener,
                    new MenuClickListener(this, takePhoto),
                    new MenuClickListener(this, pickFromGallery));
        }
    }

    /**
     * A menu closed without a choice (cancel row, tap beside it, back key) counts as cancelled.
     */
    void onPopupDismissed() {
        // Only from state 1, so onCancel is reported at most once per showing and never after a
        // choice.
        if (state == 1) {
            state = 4;
            callback.onCancel();
        }
    }
}
