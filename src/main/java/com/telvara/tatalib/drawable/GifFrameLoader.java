/*
 * As a Runnable, reads frames from the drawable's decoder and appends them to that drawable,
 * working directly on its decoder, currentFrame, loaded and addFrame members.
 */
package com.telvara.tatalib.drawable;

import android.graphics.drawable.BitmapDrawable;
import android.util.Log;

// Decodes the remaining GIF frames into the drawable
class GifFrameLoader implements Runnable {

    final AnimEmojiDrawable drawable;

    GifFrameLoader(AnimEmojiDrawable drawable) {
        this.drawable = drawable;
    }

    @Override
    public void run() {
        drawable.decoder.rewind();
        int frameCount = drawable.decoder.getFrameCount();
        // Starts at 1, so frame 0 is not added here; with 5 frames, frames 1 to 4 are appended
        // with their own delays.
        for (int i = 1; i < frameCount; i++) {
            drawable.currentFrame = drawable.decoder.getFrame(i);
            int delay = drawable.decoder.getDelay(i);
            Log.v("GifAnimationDrawable", "===>Frame " + i + ": " + delay + "]");
            drawable.addFrame(new BitmapDrawable(drawable.currentFrame), delay);
        }
        // loaded is set and the decoder released only after every frame has been added.
        drawable.loaded = true;
        drawable.decoder = null;
    }
}
