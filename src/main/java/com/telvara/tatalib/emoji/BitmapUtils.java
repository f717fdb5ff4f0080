package com.telvara.tatalib.emoji;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.ByteArrayOutputStream;

public class BitmapUtils {

    /**
     * JPEG bytes of the bitmap at the given quality (0-100).
     */
    public static byte[] compressToBytes(Bitmap bitmap, int quality) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // JPEG drops the alpha channel.
        bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out);
        return out.toByteArray();
    }

    /**
     * Returns null when the bytes are not an image.
     */
    public static Bitmap decode(byte[] bytes) {
        // bytes must not be null, since its length is read here.
        return BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
    }
}
