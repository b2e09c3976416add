/*
 * Reads and writes text files in a subfolder of the app cache directory, one file per URL hash.
 * Every public method is synchronized on the single shared instance, so within the process a read
 * never interleaves with a write. Freshness comes from the file's last-modified time, so rewriting
 * a URL's entry restarts its age.
 */
package com.jalvovan.woo.network;

import android.content.Context;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.security.NoSuchAlgorithmException;

/**
 * Keeps JSON responses on disk, one file per request URL (named by the URL's MD5) in the app's
 * cache folder. A cached copy counts only while it is younger than the age the reader allows.
 */
public class CacheManager {

    private static final String CACHE_FOLDER = "json_cache";

    private static CacheManager sCacheManager;

    public static synchronized CacheManager getSharedInstance() {
        if (sCacheManager == null) {
            sCacheManager = new CacheManager();
        }
        return sCacheManager;
    }

    private File getCacheFile(String url, Context context) {
        File folder = new File(context.getCacheDir(), CACHE_FOLDER);
        // Runs on every lookup so the folder exists before a write; when the folder is already
        // there, mkdirs does nothing.
        folder.mkdirs();
        // Equal URLs map to the same file, so a new write replaces the old entry.
        return new File(folder, RequestHandler.md5(url));
    }

    public synchronized void cacheJSONToDisk(String json, String url, Context context) throws NoSuchAlgorithmException, IOException {
        // Null input writes nothing and leaves any earlier entry in place.
        if (json == null || url == null) {
            return;
        }
        // FileOutputStream truncates an existing file, and try-with-resources closes it even if
        // the write throws.
        try (OutputStream out = new FileOutputStream(getCacheFile(url, context))) {
            out.write(json.getBytes(StandardCharsets.UTF_8));
        }
    }

    /**
     * Returns the JSON cached for url, or null when there is none or it is older than
     * timeInterval milliseconds.
     */
    public synchronized String getCachedDataForRequest(String url, long timeInterval, Context context) throws NoSuchAlgorithmException, IOException {
        if (url == null) {
            return null;
        }
        File file = getCacheFile(url, context);
        // With a timeInterval of 60000, a file written 90 seconds ago gives 90000 > 60000, so the
        // method returns null; the stale file stays on disk until it is overwritten or cleared.
        if (!file.exists() || System.currentTimeMillis() - file.lastModified() > timeInterval) {
            return null;
        }
        // The buffer is sized from the file length; the int cast needs a file under 2 GB.
        byte[] data = new byte[(int) file.length()];
        try (InputStream in = new FileInputStream(file)) {
            // A read call may return fewer bytes than asked for, so the loop repeats until the
            // buffer is full or the stream ends.
            int read = 0;
            while (read < data.length) {
                int count = in.read(data, read, data.length - read);
                if (count < 0) {
                    break;
                }
                read += count;
            }
        }
        return new String(data, StandardCharsets.UTF_8);
    }

    /**
     * Deletes every cached response, as on logout or account deletion.
     */
    public synchronized void clearJSONCache(Context context) {
        // listFiles returns null when the folder does not exist, as before the first write.
        File[] files = new File(context.getCacheDir(), CACHE_FOLDER).listFiles();
        if (files != null) {
            for (File file : files) {
                // Only files directly inside the cache folder are removed; the folder itself is
                // kept.
                file.delete();
            }
        }
    }
}
