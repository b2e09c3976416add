/*
 * Stores Location subclasses in a named SharedPreferences file, one Gson JSON string per key. Puts
 * and clears go into a single editor made at construction and reach the file only on commit.
 * getObject reads the preferences directly, so it does not see writes that have not been
 * committed.
 */
package com.jalvovan.woo.utility;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.jalvovan.woo.model.Location;

/**
 * Keeps Location objects as JSON strings in a preference file. Writes are collected in one editor
 * and saved by commit().
 */
public class ObjectPreferences<T extends Location> {

    private static final Gson GSON = new Gson();

    private final SharedPreferences preferences;
    private final SharedPreferences.Editor editor;

    private ObjectPreferences(Context context, String name, int mode) {
        preferences = context.getSharedPreferences(name, mode);
        editor = preferences.edit();
    }

    public static <T extends Location> ObjectPreferences<T> getObjectPreferences(Context context, String name, int mode) {
        // Each call makes a new instance with its own editor, so writes staged on one instance are
        // not committed by another.
        return new ObjectPreferences<>(context, name, mode);
    }

    /**
     * Throws IllegalArgumentException for an empty key or a null object.
     */
    public void putObject(String key, T object) {
        if (key == null || key.isEmpty()) {
            throw new IllegalArgumentException("key is empty or null");
        }
        if (object == null) {
            throw new IllegalArgumentException("object is null");
        }
        editor.putString(key, GSON.toJson(object));
    }

    /**
     * Returns null when nothing is stored under key; throws IllegalArgumentException for an empty
     * key.
     */
    public T getObject(String key, Class<T> type) {
        if (key == null || key.isEmpty()) {
            throw new IllegalArgumentException("key is empty or null");
        }
        String json = preferences.getString(key, null);
        // Gson rebuilds the object as exactly the class passed, so the class stored under a key
        // must be known by the reader.
        return json == null ? null : GSON.fromJson(json, type);
    }

    public void clearObject(String key) {
        editor.remove(key);
    }

    public void commit() {
        // commit() writes synchronously on the calling thread and returns before anything else is
        // staged.
        editor.commit();
    }
}
