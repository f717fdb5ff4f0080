package com.telvara.intrasame.activity;

/**
 * Reads the photo list and hands it to the adapter in one step, then lets the loader thread end.
 */
class GalleryLoadRunnable implements Runnable {

    final GalleryLoaderThread thread;

    GalleryLoadRunnable(GalleryLoaderThread thread) {
        this.thread = thread;
    }

    @Override
    public void run() {
        thread.activity.galleryAdapter.setPhotos(thread.activity.getGalleryPhotos());
        thread.looper.quit();
    }
}
