/*
 * Binds one menu action code to the callback it reports to, so each row's click listener can later
 * dispatch the choice or a cancel.
 */
package com.telvara.tatalib.emoji;

/**
 * One row of the picture-source menu: runs its action, or the cancel action, on the callback.
 */
class MenuOption {

    static final int TAKE_PHOTO = 0;
    static final int PICK_FROM_GALLERY = 1;
    static final int VIEW_BIG_AVATAR = 2;

    final MenuCallback callback;
    final int option;

    MenuOption(MenuCallback callback, int option) {
        this.callback = callback;
        this.option = option;
    }

    void onOptionSelected() {
        // An unknown code matches no case and does nothing.
        switch (option) {
            case TAKE_PHOTO:
                callback.onTakePhoto();
                break;
            case PICK_FROM_GALLERY:
                callback.onPickFromGallery();
                break;
            // MenuHolder creates this code only after its BigAvatarMenuCallback check, so the cast
            // below holds there.
            case VIEW_BIG_AVATAR:
                ((BigAvatarMenuCallback) callback).onViewBigAvatar();
                break;
        }
    }

    void onCancelSelected() {
        callback.onCancel();
    }
}
