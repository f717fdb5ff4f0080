/*
 * Image-loading callback for ProfileFragment that stores a private copy of each loaded avatar
 * bitmap in currentAvatarBitmap.
 */
package com.telvara.intrasame.fragment;

import android.graphics.Bitmap;
import android.view.View;

import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

/**
 * 头像加载完成后记下当前头像，用于“查看大头像”
 */
class InitAvatarListener extends SimpleImageLoadingListener {
    final ProfileFragment profileFragment;

    InitAvatarListener(ProfileFragment profileFragment) {
        this.profileFragment = profileFragment;
    }

    @Override
    public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
        // A null result is skipped, so the previously stored avatar stays.
        if (loadedImage != null) {
            // 存一份拷贝：换头像成功后旧头像会被recycle，不能回收图片缓存里的那份
            profileFragment.currentAvatarBitmap = loadedImage.copy(loadedImage.getConfig(), false);
        }
    }
}
