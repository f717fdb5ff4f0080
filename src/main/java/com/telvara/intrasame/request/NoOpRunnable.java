package com.telvara.intrasame.request;

/**
 * A Runnable whose run method does nothing at all.
 */
final class NoOpRunnable implements Runnable {
    NoOpRunnable() {
    }

    @Override
    public void run() {
    }
}
