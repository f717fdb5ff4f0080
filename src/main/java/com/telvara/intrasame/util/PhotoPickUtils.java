/*
 * Launches the gallery picker, camera capture and crop screens from either an Activity or a
 * support Fragment, so the result reaches that host under the given request code. When no picker
 * or camera app is found, a toast is shown through the Activity, which is why the Fragment
 * variants also take an Activity. Cropping goes through startCropIntent, which builds the crop
 * Intent and passes it to an ActivityCropCallback or a FragmentCropCallback. These launch the
 * Intent from the right host or, with no Intent, decode the image themselves and report through
 * BitmapCallback.
 */
package com.telvara.intrasame.util;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.widget.Toast;

import java.io.File;

public class PhotoPickUtils {
    /**
     * onPickStarted follows a launch that did not throw; onPickFailed follows the toast shown when
     * no app handles the pick.
     */
    public interface PickCallback {
        void onPickStarted();
        void onPickFailed();
    }
    /**
     * onCropStarted means a crop screen was launched. onBitmapReady carries a bitmap decoded
     * without one, which may be null.
     */
    public interface BitmapCallback {
        void onCropStarted();
        void onBitmapReady(Bitmap bitmap);
    }
    /**
     * startCropIntent calls exactly one of these two methods on each call.
     */
    public interface CropCallback {
        void onCropUnavailable();
        void onCropIntent(Intent intent);
    }
    public static void pickFromGallery(Activity context, int requestCode, PickCallback callback) {
        try {
            context.startActivityForResult(new Intent("android.intent.action.PICK", MediaStore.Images.Media.EXTERNAL_CONTENT_URI), requestCode);
            callback.onPickStarted();
        } catch (ActivityNotFoundException e) {
            Toast.makeText(context, "未找到相册应用", Toast.LENGTH_SHORT).show();
            callback.onPickFailed();
        }
    }

    public static void pickFromGalleryFragment(Fragment fragment, Activity context, int requestCode, PickCallback callback) {
        try {
            fragment.startActivityForResult(new Intent("android.intent.action.PICK", MediaStore.Images.Media.EXTERNAL_CONTENT_URI), requestCode);
            callback.onPickStarted();
        } catch (ActivityNotFoundException e) {
            Toast.makeText(context, "未找到相册应用", Toast.LENGTH_SHORT).show();
            callback.onPickFailed();
        }
    }

    /**
     * fromUri is also stored in the callback so the fallback decode can read the source image.
     */
    public static void cropImageWithResult(Activity context, Uri fromUri, Uri toUri, int width, int height, int requestCode, BitmapCallback callback) {
        startCropIntent(fromUri, toUri, width, height, new ActivityCropCallback(context, requestCode, callback, fromUri, width, height));
    }

    /**
     * For example, size 200 asks for a 200x200 crop with a 1:1 aspect.
     */
    public static void cropImageSquare(Activity context, Uri fromUri, Uri toUri, int size, int requestCode, BitmapCallback callback) {
        cropImageWithResult(context, fromUri, toUri, size, size, requestCode, callback);
    }

    public static void cropImageWithResultFragment(Fragment fragment, Activity context, Uri fromUri, Uri toUri, int width, int height, int requestCode, BitmapCallback callback) {
        startCropIntent(fromUri, toUri, width, height, new FragmentCropCallback(fragment, requestCode, callback, context, fromUri, width, height));
    }

    public static void cropImageSquareFragment(Fragment fragment, Activity context, Uri fromUri, Uri toUri, int size, int requestCode, BitmapCallback callback) {
        cropImageWithResultFragment(fragment, context, fromUri, toUri, size, size, requestCode, callback);
    }

    /**
     * A null path makes new File throw a NullPointerException, which is not caught. The output
     * extra asks the camera to write its image to that file, and no callback reports success.
     */
    public static void takePhoto(Activity context, String path, int requestCode) {
        try {
            File file = new File(path);
            Intent intent = new Intent("android.media.action.IMAGE_CAPTURE");
            intent.putExtra("output", Uri.fromFile(file));
            context.startActivityForResult(intent, requestCode);
        } catch (ActivityNotFoundException e) {
            Toast.makeText(context, "未找到拍照应用，请选择从相册上传图像", Toast.LENGTH_SHORT).show();
        }
    }

    public static void takePhotoFragment(Fragment fragment, Activity context, String path, int requestCode) {
        try {
            File file = new File(path);
            Intent intent = new Intent("android.media.action.IMAGE_CAPTURE");
            intent.putExtra("output", Uri.fromFile(file));
            // The launch goes through the Fragment so that the Fragment receives the capture
            // result.
            fragment.startActivityForResult(intent, requestCode);
        } catch (ActivityNotFoundException e) {
            Toast.makeText(context, "未找到拍照应用，请选择从相册上传图像", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * The intent is always built, because the constructor and putExtra don't throw, so crop
     * availability is not checked here. The aspect ratio is that of width and height.
     */
    private static void startCropIntent(Uri fromUri, Uri toUri, int width, int height, CropCallback cropCallback) {
        Intent intent = null;
        try {
            intent = new Intent("com.android.camera.action.CROP");
            intent.setDataAndType(fromUri, "image/*");
            intent.putExtra("crop", "true");
            // Aspect and output size both come from width and height; for example, 300 by 200 asks
            // for a 3:2 area saved at 300x200. The cropped image is directed to toUri through the
            // output extra.
            intent.putExtra("aspectX", width);
            intent.putExtra("aspectY", height);
            intent.putExtra("outputX", width);
            intent.putExtra("outputY", height);
            intent.putExtra("scale", true);
            intent.putExtra("output", toUri);
            intent.putExtra("return-data", false);
            intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
            intent.putExtra("noFaceDetection", true);
        } catch (ActivityNotFoundException e) {
        } catch (Exception e2) {
        }

        if (intent == null) {
            cropCallback.onCropUnavailable();
        } else {
            cropCallback.onCropIntent(intent);
        }
    }
}
