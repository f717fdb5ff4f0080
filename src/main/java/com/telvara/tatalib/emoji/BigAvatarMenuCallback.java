package com.telvara.tatalib.emoji;

/**
 * The picture-source menu callback that also offers viewing the big avatar.
 */
public interface BigAvatarMenuCallback extends MenuCallback {

    /**
     * Reached only from the third menu row, which is shown only for this kind of callback.
     */
    void onViewBigAvatar();
}
