/*
 * Reads typed values, with caller defaults, from a named Android shared-preferences file and hands
 * writes to an EnhancedEditor around its editor. Every get opens the file through the static
 * context that init stores, so init must run first.
 */
package com.fenlerix.huakede.util.Prefer;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * A named preferences store of the app, kept in Android's shared preferences.
 */
public class FastSharedPreferences {
    private static Context context;
    private final SharedPreferences preferences;

    private FastSharedPreferences(SharedPreferences preferences) {
        this.preferences = preferences;
    }

    public static void init(Context appContext) {
        context = appContext;
    }

    /**
     * Makes a new wrapper on each call; with no init, context is null and this throws.
     */
    public static FastSharedPreferences get(String name) {
        return new FastSharedPreferences(context.getSharedPreferences(name, Context.MODE_PRIVATE));
    }

    public String getString(String key, String defValue) {
        return preferences.getString(key, defValue);
    }

    public int getInt(String key, int defValue) {
        return preferences.getInt(key, defValue);
    }

    public boolean getBoolean(String key, boolean defValue) {
        return preferences.getBoolean(key, defValue);
    }

    public EnhancedEditor edit() {
        return new EnhancedEditor(preferences.edit());
    }
}
