/*
 * Holds a MessageCallback and a Message so the report can run later as a Runnable; run passes the
 * message to onSuccess, the only such runnable that does.
 */
package com.telvara.intrasame.request;

import android.os.Message;

import com.telvara.intrasame.util.ImageUtils;

final class SuccessRunnable implements Runnable {
    final Message message;
    final ImageUtils.MessageCallback listener;

    SuccessRunnable(ImageUtils.MessageCallback listener, Message message) {
        this.listener = listener;
        this.message = message;
    }

    @Override
    public void run() {
        this.listener.onSuccess(this.message);
    }
}
