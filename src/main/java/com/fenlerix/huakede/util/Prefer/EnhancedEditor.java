/*
 * Forwards every call unchanged to a wrapped SharedPreferences.Editor, narrowing the return type
 * of put, remove and clear to EnhancedEditor. The constructor is package-private, so only code in
 * this package can create one.
 */
package com.fenlerix.huakede.util.Prefer;

import android.content.SharedPreferences;

import java.util.Set;

/**
 * The editor of a FastSharedPreferences store; each put returns this editor for chaining.
 */
public class EnhancedEditor implements SharedPreferences.Editor {
    /**
     * All pending changes live in this wrapped editor, so commit and apply act on whatever was put
     * through the wrapper.
     */
    private final SharedPreferences.Editor editor;

    EnhancedEditor(SharedPreferences.Editor editor) {
        this.editor = editor;
    }

    @Override
    public EnhancedEditor putString(String key, String value) {
        editor.putString(key, value);
        return this;
    }

    @Override
    public EnhancedEditor putStringSet(String key, Set<String> values) {
        editor.putStringSet(key, values);
        return this;
    }

    @Override
    public EnhancedEditor putInt(String key, int value) {
        editor.putInt(key, value);
        return this;
    }

    @Override
    public EnhancedEditor putLong(String key, long value) {
        editor.putLong(key, value);
        return this;
    }

    @Override
    public EnhancedEditor putFloat(String key, float value) {
        editor.putFloat(key, value);
        return this;
    }

    @Override
    public EnhancedEditor putBoolean(String key, boolean value) {
        editor.putBoolean(key, value);
        return this;
    }

    @Override
    public EnhancedEditor remove(String key) {
        editor.remove(key);
        return this;
    }

    @Override
    public EnhancedEditor clear() {
        editor.clear();
        return this;
    }

    @Override
    public boolean commit() {
        // commit writes synchronously and returns whether the write succeeded, while apply returns
        // at once and writes in the background.
        return editor.commit();
    }

    @Override
    public void apply() {
        editor.apply();
    }
}
