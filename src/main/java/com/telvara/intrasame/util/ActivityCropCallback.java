/*
 * Handles the crop step of PhotoPickUtils for a host Activity. startCropIntent passes it either a
 * crop Intent or no Intent. With an Intent, it launches the Intent under the stored request code
 * and then tells the BitmapCallback that cropping started, and the crop result later reaches the
 * Activity under requestCode. With no Intent, it decodes and trims the source image itself and
 * hands the result straight to onBitmapReady.
 */
package com.telvara.intrasame.util;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;

import com.telvara.tatalib.emoji.StringUtils;

final class ActivityCropCallback implements PhotoPickUtils.CropCallback {
    final PhotoPickUtils.BitmapCallback callback;
    final Activity activity;
    final int requestCode;
    final Uri sourceUri;
    final int width;
    final int height;

    ActivityCropCallback(Activity activity, int requestCode, PhotoPickUtils.BitmapCallback callback, Uri sourceUri, int width, int height) {
        this.activity = activity;
        this.requestCode = requestCode;
        this.callback = callback;
        this.sourceUri = sourceUri;
        this.width = width;
        this.height = height;
    }

    @Override
    public void onCropUnavailable() {
        // This call sits outside the try, so an exception while resolving the path reaches the
        // caller and onBitmapReady is not called.
        String filePath = ImageUtils.getPathFromUri(this.activity, this.sourceUri);
        Bitmap bitmap = null;
        if (StringUtils.isNotEmpty(filePath)) {
            try {
                // The image is decoded with the longer target side as the limit, then
                // center-cropped to exactly width by height. For a 300x200 target, a 1200x900
                // photo samples by 4 to 300x225, keeps that size, and is cropped to 300x200.
                int bmpSize = Math.max(this.width, this.height);
                bitmap = ImageUtils.decodeScaledBitmap(filePath, bmpSize);
                if (bitmap != null) {
                    bitmap = ImageUtils.extractThumbnail(bitmap, this.width, this.height);
                }
            } catch (Exception e) {
                bitmap = null;
            }
        }
        // Reached with null when the path is empty, when decoding gives nothing, or when decoding
        // throws.
        this.callback.onBitmapReady(bitmap);
    }

    @Override
    public void onCropIntent(Intent intent) {
        this.activity.startActivityForResult(intent, this.requestCode);
        this.callback.onCropStarted();
    }
}
