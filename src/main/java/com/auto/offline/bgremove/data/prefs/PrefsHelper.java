/*
 * Reads and writes ints in one private shared-preferences file named "prefs".
 */
package com.auto.offline.bgremove.data.prefs;

import android.content.Context;

/**
 * Keeps small numbers in the app's shared preferences.
 */
public class PrefsHelper {
    public static final String NAME = "prefs";

    /**
     * Returns defaultValue, boxed, when the key has never been written.
     */
    public static Integer getInt(Context context, String key, int defaultValue) {
        return context.getSharedPreferences(NAME, Context.MODE_PRIVATE).getInt(key, defaultValue);
    }

    public static void putInt(Context context, String key, int value) {
        // apply writes to disk in the background, but a getInt right after already sees the new
        // value.
        context.getSharedPreferences(NAME, Context.MODE_PRIVATE).edit().putInt(key, value).apply();
    }
}
