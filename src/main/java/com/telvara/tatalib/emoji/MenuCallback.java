package com.telvara.tatalib.emoji;

/**
 * Actions of the picture-source menu that MenuHolder shows.
 */
public interface MenuCallback {

    void onCancel();

    void onTakePhoto();

    void onPickFromGallery();
}
