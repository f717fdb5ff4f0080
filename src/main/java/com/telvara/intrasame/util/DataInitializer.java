package com.telvara.intrasame.util;

import android.content.Context;

/**
 * Holds the app key sent in the header of every API request; filled once at start-up.
 */
public class DataInitializer {
    /**
     * Empty until init runs; init must be called before the first request is built.
     */
    public static String appKey = "";

    /**
     * Stores the package name of the given context as the key.
     */
    public static void init(Context context) {
        appKey = context.getPackageName();
    }
}
