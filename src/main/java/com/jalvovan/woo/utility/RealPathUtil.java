/*
 * Resolves a picker Uri to a readable file path in three steps. A file Uri gives its own path.
 * Otherwise the provider's DATA column is used when that path can be read. Failing both, the
 * content is copied into the cache directory under the provider's display name.
 */
package com.jalvovan.woo.utility;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.provider.OpenableColumns;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Turns a Uri a picker returned into a path of a file that can be read directly.
 */
public class RealPathUtil {

    /**
     * A file Uri gives its own path, and a content Uri the file path its provider reports. When the
     * provider reports none (document providers usually don't), the content is copied into the
     * app's cache and that copy's path is returned. Returns null when the content can't be read.
     */
    public static String getRealPath(Context context, Uri uri) {
        if ("file".equalsIgnoreCase(uri.getScheme())) {
            return uri.getPath();
        }
        // Becomes the copy's name when the provider reports no display name.
        String displayName = "picked_file";
        try (Cursor cursor = context.getContentResolver().query(uri, null, null, null, null)) {
            if (cursor != null && cursor.moveToFirst()) {
                int dataIndex = cursor.getColumnIndex(MediaStore.MediaColumns.DATA);
                // The DATA path is accepted only when the column exists, holds a value and the
                // file can be read; otherwise the lookup falls through to copying.
                if (dataIndex >= 0 && cursor.getString(dataIndex) != null && new File(cursor.getString(dataIndex)).canRead()) {
                    return cursor.getString(dataIndex);
                }
                int nameIndex = cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME);
                if (nameIndex >= 0 && cursor.getString(nameIndex) != null) {
                    // getName keeps only the last path segment, so a display name such as a/b.jpg
                    // still gives a file directly inside the cache directory.
                    displayName = new File(cursor.getString(nameIndex)).getName();
                }
            }
        } catch (RuntimeException e) {
            // A provider that can't be queried is still read through its stream below.
        }
        // A copy is written to this exact name, so it replaces any earlier copy with the same
        // name.
        File copy = new File(context.getCacheDir(), displayName);
        try (InputStream in = context.getContentResolver().openInputStream(uri);
             OutputStream out = new FileOutputStream(copy)) {
            if (in == null) {
                return null;
            }
            byte[] buffer = new byte[8192];
            int count;
            while ((count = in.read(buffer)) > 0) {
                out.write(buffer, 0, count);
            }
        } catch (IOException | SecurityException e) {
            // A failed copy returns null instead of a path, even if part of the file was already
            // written.
            return null;
        }
        return copy.getAbsolutePath();
    }
}
