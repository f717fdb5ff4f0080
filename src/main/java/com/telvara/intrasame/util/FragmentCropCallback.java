/*
 * Handles the crop step of PhotoPickUtils for a support Fragment host. A crop Intent is launched
 * through the Fragment, so the result returns to that Fragment under requestCode, and then the
 * BitmapCallback hears that cropping started. With no Intent, the Activity is used only to resolve
 * the source path. The image is then decoded with the longer target side as the limit,
 * center-cropped to width by height, and passed to onBitmapReady.
 */
package com.telvara.intrasame.util;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.support.v4.app.Fragment;

import com.telvara.tatalib.emoji.StringUtils;

final class FragmentCropCallback implements PhotoPickUtils.CropCallback {
    final PhotoPickUtils.BitmapCallback callback;
    final Activity activity;
    final Fragment fragment;
    final int requestCode;
    final Uri sourceUri;
    final int width;
    final int height;

    FragmentCropCallback(Fragment fragment, int requestCode, PhotoPickUtils.BitmapCallback callback, Activity activity, Uri sourceUri, int width, int height) {
        this.fragment = fragment;
        this.requestCode = requestCode;
        this.callback = callback;
        this.activity = activity;
        this.sourceUri = sourceUri;
        this.width = width;
        this.height = height;
    }

    @Override
    public void onCropUnavailable() {
        // Path resolution is outside the try, so an exception from it reaches the caller without a
        // callback.
        String filePath = ImageUtils.getPathFromUri(activity, sourceUri);
        Bitmap bitmap = null;
        if (StringUtils.isNotEmpty(filePath)) {
            try {
                int bmpSize = Math.max(width, height);
                bitmap = ImageUtils.decodeScaledBitmap(filePath, bmpSize);
                if (bitmap != null) {
                    bitmap = ImageUtils.extractThumbnail(bitmap, width, height);
                }
            } catch (Exception e) {
                bitmap = null;
            }
        }
        // Reached with null when the path is empty, when decoding gives nothing, or when decoding
        // throws.
        callback.onBitmapReady(bitmap);
    }

    @Override
    public void onCropIntent(Intent intent) {
        // Launching through the Fragment rather than the Activity sends the result to the
        // Fragment's own onActivityResult.
        fragment.startActivityForResult(intent, requestCode);
        callback.onCropStarted();
    }
}
