package com.telvara.intrasame.activity;

import android.os.Looper;

/**
 * Prepares its own Looper, but the load is posted to the activity's handler, so it runs on that
 * handler's thread; the load quits this Looper when it is done, which ends the thread.
 */
class GalleryLoaderThread extends Thread {

    final CustomGalleryActivity activity;
    Looper looper;

    GalleryLoaderThread(CustomGalleryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        Looper.prepare();
        looper = Looper.myLooper();
        activity.handler.post(new GalleryLoadRunnable(this));
        Looper.loop();
    }
}
