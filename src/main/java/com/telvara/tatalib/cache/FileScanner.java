/*
 * Runs on the thread FileCache starts and lists the cache directory once, recording each file's
 * last-modified time before it replaces the size and count totals.
 */
package com.telvara.tatalib.cache;

import java.io.File;

// Sums up the size and count of the files already in the cache directory.
class FileScanner implements Runnable {

    final ACache.FileCache diskCache;

    FileScanner(ACache.FileCache disCache) {
        diskCache = disCache;
    }

    @Override
    public void run() {
        int totalSize = 0;
        int fileCount = 0;
        File[] files = diskCache.cacheDir.listFiles();
        // When listFiles returns null, the totals are left untouched.
        if (files != null) {
            for (File cachedFile : files) {
                totalSize += diskCache.fileSize(cachedFile);
                fileCount += 1;
                diskCache.fileTimes.put(cachedFile, cachedFile.lastModified());
            }
            diskCache.totalSize.set(totalSize);
            diskCache.fileCount.set(fileCount);
        }
    }
}
