package com.telvara.tatalib.drawable;

import android.graphics.Bitmap;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.BitmapDrawable;

import java.io.IOException;
import java.io.InputStream;

/**
 * An animated emoji decoded from a GIF stream. The first frame is added at once; GifFrameLoader
 * adds the others on a background thread.
 */
public class AnimEmojiDrawable extends AnimationDrawable {

    GifDecoder decoder;
    Bitmap currentFrame;
    boolean loaded;

    public AnimEmojiDrawable(InputStream in) throws IOException {
        decoder = new GifDecoder();
        // read throws IOException for a non-GIF stream or one without frames, before any frame is
        // added.
        decoder.read(in);
        currentFrame = decoder.getFrame(0);
        addFrame(new BitmapDrawable(currentFrame), decoder.getDelay(0));
        // Started after frame 0 is added, so the drawable has a frame to show while the rest
        // decode.
        new Thread(new GifFrameLoader(this)).start();
    }
}
