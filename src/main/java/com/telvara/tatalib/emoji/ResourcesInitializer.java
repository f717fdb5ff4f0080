/*
 * Passes the context's Resources to a_2.a, then ThemeColors.init, then ImageConfig.init, in that
 * order.
 */
package com.telvara.tatalib.emoji;

import android.content.Context;
import android.content.res.Resources;
import com.a.a.a.a_2;

public class ResourcesInitializer {

    public static void initResources(Context context) {
        Resources resources = context.getResources();
        a_2.a(resources);
        ThemeColors.init(resources);
        ImageConfig.init(resources);
    }
}
