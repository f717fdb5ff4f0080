/*
 * Tests that ACache reads the entries in its directory under the app cache dir, using files the
 * test writes itself. One named instance is shared, and entries can be plain or carry a time
 * header. Expired entries are deleted when read, and missing keys return null.
 */
package com.telvara.tatalib.cache;

import android.app.Application;
import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.File;
import java.io.FileOutputStream;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ACacheTest {

    /** ACache has no put: entries are written as its files, named by the key's hash code. */
    private static File write(File dir, String key, String content) throws Exception {
        // The file name is the key's hashCode in decimal, which is the name ACache looks up.
        File file = new File(dir, "" + key.hashCode());
        FileOutputStream out = new FileOutputStream(file);
        out.write(content.getBytes("UTF-8"));
        out.close();
        return file;
    }

    @Test
    public void readsEntriesAndDropsExpiredOnes() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        ACache cache = ACache.getInstance(context, "test_cache");
        // Asking twice for the same name must return the same instance.
        assertSame(cache, ACache.getInstance(context, "test_cache"));
        File dir = new File(context.getCacheDir(), "test_cache");

        write(dir, "plain", "城市列表");
        // The header is a 13-digit millisecond time, then a dash, a lifetime and a space, followed
        // by the value. getBytes returns only the value.
        String now = String.format("%013d", System.currentTimeMillis());
        write(dir, "fresh", now + "-600 北京");
        // The saved time lies far in the past, so the entry is expired whatever the lifetime's
        // unit.
        File stale = write(dir, "stale", "1000000000000-60 上海");

        assertEquals("城市列表", new String(cache.getBytes("plain"), "UTF-8"));
        assertEquals("北京", new String(cache.getBytes("fresh"), "UTF-8"));
        assertNull(cache.getBytes("stale"));
        // Reading an expired entry also deletes its file.
        assertFalse(stale.exists());
        assertNull(cache.getBytes("missing"));
        assertNull(cache.getBitmap("missing"));
    }
}
