// Stands in for hidden (obfuscated) code of the first commit that is not decoded: only the called
// method, with an empty body.
package com.a.a.a;

import android.content.res.Resources;

public class a_2 {

    public static void a(Resources resources) {
    }
}
