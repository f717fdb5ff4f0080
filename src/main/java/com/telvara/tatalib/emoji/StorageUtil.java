/*
 * Makes sure a directory exists under external storage: returns true when it already exists or is
 * created, and false when storage is not mounted or creation fails.
 */
package com.telvara.tatalib.emoji;

import android.os.Environment;

import java.io.File;

public class StorageUtil {

    public static boolean ensureExternalDir(String dirPath) {
        boolean result = false;
        String sdcardState = Environment.getExternalStorageState();
        if (Environment.MEDIA_MOUNTED.equals(sdcardState)) {
            // dirPath is appended as a string, so it needs a leading separator such as "/app".
            File file = new File(Environment.getExternalStorageDirectory() + dirPath);
            result = true;
            if (!file.exists()) {
                result = file.mkdir();
            }
        }
        return result;
    }


}
