/*
 * Downloads a url to a local file in the background and skips any file that already exists. Data
 * goes to a .part file first and is renamed into place only after the whole body has been read, so
 * an interrupted download is not left at the final path.
 */
package com.avoscloud.leanchatlib.utils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class LocalCacheUtils {
    /**
     * There is a single background thread, so downloads run one after another in the order they
     * were queued.
     */
    private static final ExecutorService executor = Executors.newSingleThreadExecutor();

    /**
     * Downloads the file to localPath on a background thread, unless it is there already.
     */
    public static void downloadFileAsync(final String url, final String localPath) {
        executor.execute(new Runnable() {
            @Override
            public void run() {
                downloadFile(url, localPath);
            }
        });
    }

    static void downloadFile(String url, String localPath) {
        File file = new File(localPath);
        // An existing file counts as done even if it came from elsewhere; its contents are not
        // checked.
        if (file.exists()) {
            return;
        }
        File partFile = new File(localPath + ".part");
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
            InputStream input = connection.getInputStream();
            OutputStream output = new FileOutputStream(partFile);
            try {
                byte[] buffer = new byte[8192];
                int count;
                while ((count = input.read(buffer)) != -1) {
                    output.write(buffer, 0, count);
                }
            } finally {
                output.close();
                input.close();
                connection.disconnect();
            }
            partFile.renameTo(file);
        } catch (Exception e) {
            // Any failure drops the partial file and is only logged; nothing reaches the caller.
            // This includes an HTTP error status, which makes getInputStream throw.
            partFile.delete();
            LogUtils.logException(e);
        }
    }
}
