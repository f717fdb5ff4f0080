/*
 * Chains an upload step onto a request's success: the reply's ImageData.Payload urls supply the
 * token, and the bitmap is compressed at quality 90 and put to the upload manager under keys[0].
 * The wrapped callback hears every success and failure first. The upload's own result reaches
 * uploadCallback later, through QiniuCompletionHandler posting to handler.
 */
package com.telvara.intrasame.request;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Message;

import com.telvara.protocol.api.ApiModels;
import com.telvara.intrasame.util.ImageUtils;
import com.telvara.tatalib.emoji.BitmapUtils;

final class UploadStepCallback implements ImageUtils.MessageCallback {
    final ImageUtils.MessageCallback callback;
    final Bitmap bitmap;
    final String[] keys;
    final Handler handler;
    final RequestSender.ResultCallback uploadCallback;

    UploadStepCallback(ImageUtils.MessageCallback callback, Bitmap bitmap, String[] keys, Handler handler, RequestSender.ResultCallback uploadCallback) {
        this.callback = callback;
        this.bitmap = bitmap;
        this.keys = keys;
        this.handler = handler;
        this.uploadCallback = uploadCallback;
    }

    @Override
    public void onSuccess(Message msg) {
        // The wrapped callback is told before the upload even starts, so its success does not mean
        // the image was stored.
        this.callback.onSuccess(msg);
        ApiModels.ImageData.Payload data = (ApiModels.ImageData.Payload) msg.obj;
        String[] tokens = data.urls;
        byte[] bytes = BitmapUtils.compressToBytes(this.bitmap, 90);
        ImageUtils.getUploadManager().put(bytes, keys[0], tokens[0], new QiniuCompletionHandler(this), null);
    }

    @Override
    public void onFailure(Message msg) {
        this.callback.onFailure(msg);
    }
}
