package com.telvara.intrasame.activity;

import android.view.View;

import com.telvara.tatalib.emoji.MenuHolder;

/**
 * Opens the photo menu. The placeholder's bitmap is not taken as the avatar: setAvatar recycles
 * the previous avatar, and the placeholder's bitmap is shared by the resources.
 */
class FillOutInfoAvatarClickListener implements View.OnClickListener {

    final FillOutInfoActivity activity;

    FillOutInfoAvatarClickListener(FillOutInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        MenuHolder menuHolder = new MenuHolder(activity.popupWindow);
        menuHolder.showMenu(activity.activity, activity.titleBar,
                new AvatarPickerCallback(this));
    }
}
