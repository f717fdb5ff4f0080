/*
 * Holds the default maximum image count read from an integer resource; the value stays 0 until
 * init is called.
 */
package com.telvara.tatalib.emoji;

import android.content.res.Resources;

import com.telvara.tatalib.AppResourceIds;

public class ImageConfig {

    public static int defaultMaxImgs;

    public static void init(Resources res) {
        defaultMaxImgs = res.getInteger(AppResourceIds.IntegerIds.default_max_imgs);
    }

}
