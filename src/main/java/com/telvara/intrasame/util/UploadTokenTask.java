package com.telvara.intrasame.util;

import android.content.Context;
import android.os.Handler;

import com.telvara.intrasame.request.RequestSender;

/**
 * Asks for the upload tokens on a background executor, passing the callback and the UI handler through so
 * results can reach the main thread.
 */
final class UploadTokenTask implements Runnable {
    final ImageUtils.MessageCallback callback;
    final Context context;
    final Handler handler;
    final String[] paths;

    /**
     * The paths array is stored by reference, so changes the caller makes before run reach the
     * upload.
     */
    UploadTokenTask(Context context, String[] paths, ImageUtils.MessageCallback callback, Handler handler) {
        this.context = context;
        this.paths = paths;
        this.callback = callback;
        this.handler = handler;
    }

    @Override
    public void run() {
        RequestSender.uploadFiles(context, paths, this.callback, this.handler);
    }
}
