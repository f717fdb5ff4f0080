/*
 * Compares the running platform's API level, read once when the class loads, against a required
 * level.
 */
package com.telvara.tatalib.emoji;

import android.os.Build;

public class SdkUtil {
    public final static int sdkInt = Build.VERSION.SDK_INT;

    public static boolean isLollipopOrLater() {
        return isSdkAtLeast(Build.VERSION_CODES.LOLLIPOP);
    }

    public static boolean isSdkAtLeast(int sdkVersion) {
        return sdkInt >= sdkVersion;
    }
}
