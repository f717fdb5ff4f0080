/*
 * Keeps a disk cache of byte entries that may carry an expiry header, with one instance per cache
 * directory and process. A read maps the key to a file named by its hash code and refreshes that
 * file's modification time through FileCache.touchFile. CacheCodec then checks the header and
 * strips it, and an expired file is deleted once it has been read. FileCache's constructor starts
 * a FileScanner thread that fills its size, count and time records from the files already on disk.
 */
package com.telvara.tatalib.cache;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Log;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicLong;

public class ACache { 

    private static Map<String, ACache> instances = new HashMap<String, ACache>();
    private FileCache diskCache;

    /**
     * Throws a RuntimeException when the directory is missing and can't be created, so FileCache
     * is only built on a directory that exists.
     */
    private ACache(File cacheDir, long max_size, int max_count) {
        if (!cacheDir.exists() && !cacheDir.mkdirs()) {
            throw new RuntimeException("can't make dirs in " + cacheDir.getAbsolutePath());
        }
        diskCache = new FileCache(cacheDir, max_size, max_count);
    }

    /**
     * Defaults are 1000 * 1000 * 50 = 50,000,000 bytes and Integer.MAX_VALUE files.
     */
    public static ACache getInstance(Context ctx, String cacheName) {
        File f = new File(ctx.getCacheDir(), cacheName);
        return getInstance(f, 1000 * 1000 * 50, Integer.MAX_VALUE);
    }

    /**
     * Synchronized so concurrent callers share one instance per key. getAbsoluteFile() joined to a
     * string gives the same text as getAbsolutePath(), so the lookup and the insert use the same
     * key. The pid suffix gives each process its own instance.
     */
    public static synchronized ACache getInstance(File cacheDir, long max_size, int max_count) {
        ACache manager = instances.get(cacheDir.getAbsoluteFile() + getProcessKey());
        if (manager == null) {
            manager = new ACache(cacheDir, max_size, max_count);
            instances.put(cacheDir.getAbsolutePath() + getProcessKey(), manager);
        }
        return manager;
    }

    private static String getProcessKey() {
        return "_" + android.os.Process.myPid();
    }
    
    
    
    /**
     * Returns the payload without its header, or null when the file is missing or expired, or when
     * the read throws or runs out of memory.
     */
    public byte[] getBytes(String key) {
        RandomAccessFile RAFile = null;
        boolean removeFile = false;
        byte[] result = null;
        try {
            File file = diskCache.touchFile(key);
            if (!file.exists()) {
                return null;
            } else {
                RAFile = new RandomAccessFile(file, "r");
                byte[] byteArray = new byte[(int) RAFile.length()];
                RAFile.read(byteArray);
                // An expired file is only flagged here and is deleted in finally, after the file
                // is closed; the method then returns null.
                if (CacheCodec.isExpired(byteArray)) {
                    removeFile = true;
                } else {
                    return CacheCodec.stripHeader(byteArray);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        } catch (OutOfMemoryError e) {
            e.printStackTrace();
            Log.e("OutOfMemoryError in ACache", "out of cache in ACache when get Byte for Bitmap");
        } finally {
            if (RAFile != null)
                try {
                    RAFile.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            if (removeFile) {
                remove(key);
            }
        }
        return result;
    }

    /**
     * Each getBytes call reads the file and touches it again.
     */
    public Bitmap getBitmap(String key) {
        return (getBytes(key) == null) ? null : CacheCodec.decodeBitmap(getBytes(key));
    }

    public boolean remove(String key) {
        return diskCache.remove(key);
    }
    
    private static class CacheCodec {

        private static int indexOfChar(byte[] bytes, char c) {
            for (int i = 0; i < bytes.length; i++) {
                if (bytes[i] == c) {
                    return i;
                }
            }
            return -1;
        }

        /**
         * Makes an array of to - from bytes and throws when to < from; positions past the end of b
         * stay zero.
         */
        private static byte[] copyRange(byte[] b, int from, int to) {
            int len = to - from;
            if (len < 0) {
                throw new IllegalArgumentException(from + " > " + to);
            }
            byte[] buffer = new byte[len];
            System.arraycopy(b, from, buffer, 0, Math.min(b.length - from, len));
            return buffer;
        }

        /**
         * Example: the header "1000000000000-60 " means saved at 1000000000000 ms with a 60 s
         * lifetime, so the entry expires once the clock passes 1000000060000. Leading zeros are
         * stripped before parsing, and data without a header never expires.
         */
        private static boolean isExpired(byte[] bytes) {
            String[] arr = splitHeader(bytes);
            if (arr != null && arr.length == 2) {
                String saveTimeStr = arr[0];
                while (saveTimeStr.startsWith("0")) {
                    saveTimeStr = saveTimeStr.substring(1, saveTimeStr.length());
                }
                long saveTime = Long.valueOf(saveTimeStr);
                long deleteAfter = Long.valueOf(arr[1]);
                if (System.currentTimeMillis() > saveTime + deleteAfter * 1000) {
                    return true;
                }
            }
            return false;
        }

        private static byte[] stripHeader(byte[] bytes) {
            if (hasHeader(bytes)) {
                return copyRange(bytes, indexOfChar(bytes, ' ') + 1, bytes.length);
            }
            return bytes;
        }

        // A header is a 13-digit save time, '-', the lifetime in seconds and a space.
        private static boolean hasHeader(byte[] bytes) {
            // The first space must sit at index 15 or later, so at least one byte lies between the
            // '-' and it.
            return bytes != null && bytes.length > 15 && bytes[13] == '-' && indexOfChar(bytes, ' ') > 14;
        }

        /**
         * Returns the save-time text (bytes 0 to 12) and the lifetime text (index 14 up to the
         * first space), or null when there is no header.
         */
        private static String[] splitHeader(byte[] bytes) {
            if (hasHeader(bytes)) {
                return new String[]{
                        new String(copyRange(bytes, 0, 13)),
                        new String(copyRange(bytes, 14, indexOfChar(bytes, ' ')))
                };
            } else {
                return null;
            }
        }

        /**
         * Empty input or an OutOfMemoryError gives null, and decodeByteArray also returns null for
         * bytes it can't decode.
         */
        private static Bitmap decodeBitmap(byte[] bytes) {
            Bitmap result = null;
            if (bytes.length != 0) {
                try {
                    result = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
                } catch (OutOfMemoryError e) {
                    e.printStackTrace();
                    Log.e("OutOfMemoryError in ACache", "out of cache in ACache when get Byte for Bitmap");
                }
            }
            return result;
        }
    }
    
    
    public class FileCache {

        private FileCache(File cacheDir, long max_size, int max_count) {
            this.cacheDir = cacheDir;
            maxNumOfFiles = max_count;
            maxSize = max_size;
            totalSize = new AtomicLong();
            fileCount = new AtomicInteger();
            startScan();
        }

        private final long maxSize;

        private final int maxNumOfFiles;

        /**
         * Zero until the FileScanner thread finishes its scan.
         */
        final AtomicLong totalSize;

        final AtomicInteger fileCount;

        protected File cacheDir;

        /**
         * Synchronized because the scan thread and the callers of touchFile write to it
         * concurrently.
         */
        final Map<File, Long> fileTimes = Collections.synchronizedMap(new HashMap<File, Long>());

        /**
         * fileTimes gets the new time even when the file doesn't exist and setLastModified has no
         * effect.
         */
        private File touchFile(String key) {
            File f = fileFor(key);
            long modifiedDate = System.currentTimeMillis();
            f.setLastModified(modifiedDate);
            fileTimes.put(f, modifiedDate);
            return f;
        }

        long fileSize(File f) {
            return f.length();
        }

        private void startScan() {
            new Thread(new FileScanner(this)).start();
        }

        /**
         * For example, a key whose hash code is -42 maps to the file "-42", and keys with equal
         * hash codes share one file.
         */
        private File fileFor(String key) {
            String fileName = "" + key.hashCode();
            return new File(cacheDir, fileName);
        }

        /**
         * Returns false when there is no file to delete.
         */
        private boolean remove(String key) {
            return touchFile(key).delete();
        }

    }


}
