/*
 * Menu callback used when a current avatar bitmap exists: take-photo, pick-from-gallery and
 * view-big-avatar each call the matching profile fragment method, reached through the click
 * listener that created it, and cancel does nothing.
 */
package com.telvara.intrasame.fragment;

import com.telvara.tatalib.emoji.BigAvatarMenuCallback;

class AvatarPickerMenuCallback implements BigAvatarMenuCallback {

    /**
     * Only used to reach profileFragment; the callback keeps no state of its own.
     */
    final AvatarPickerClickListener parentListener;

    AvatarPickerMenuCallback(AvatarPickerClickListener parentListener) {
        this.parentListener = parentListener;
    }

    @Override
    public void onCancel()
    {
        // intentionally left blank
    }

    @Override
    public void onTakePhoto() { parentListener.profileFragment.handleOnTakePhotoSelected(); }

    @Override
    public void onPickFromGallery() { parentListener.profileFragment.handleOnPickFromGallerySelected(); }

    @Override
    public void onViewBigAvatar() { parentListener.profileFragment.viewBigAvatar(); }
}
