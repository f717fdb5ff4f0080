/*
 * Menu callback used when the profile fragment holds no current avatar bitmap, so it offers only
 * take-photo and pick-from-gallery, each forwarded to the fragment through the creating click
 * listener; cancel does nothing.
 */
package com.telvara.intrasame.fragment;

import com.telvara.tatalib.emoji.MenuCallback;

class AvatarPickerMenuCallbackNoBigAvatar implements MenuCallback {

    final AvatarPickerClickListener parentListener;

    AvatarPickerMenuCallbackNoBigAvatar(AvatarPickerClickListener parentListener) {
        this.parentListener = parentListener;
    }

    @Override
    public void onCancel()
    {
        // intentionally not implemented
    }

    @Override
    public void onTakePhoto() { parentListener.profileFragment.handleOnTakePhotoSelected(); }

    @Override
    public void onPickFromGallery() { parentListener.profileFragment.handleOnPickFromGallerySelected(); }
}
