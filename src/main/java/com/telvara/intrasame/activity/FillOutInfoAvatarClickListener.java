package com.telvara.intrasame.activity;

import android.graphics.drawable.BitmapDrawable;
import android.view.View;

import com.telvara.tatalib.emoji.MenuHolder;

/**
 * Opens the photo menu and keeps the current avatar bitmap in case the pick is cancelled.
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

        // Throws if the view's drawable is not a BitmapDrawable.
        BitmapDrawable bitmapDrawable = (BitmapDrawable) activity.addPhotoView
                .getDrawable();
        activity.avatar = bitmapDrawable.getBitmap();
    }
}
