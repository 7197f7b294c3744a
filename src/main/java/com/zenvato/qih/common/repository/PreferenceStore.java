/*
 * Reads and writes single SharedPreferences entries by key. put picks the typed editor method from
 * the value's runtime class, and get returns the stored value untyped.
 */
package com.zenvato.qih.common.repository;

import android.content.SharedPreferences;

import java.util.Set;

public class PreferenceStore {

    private final SharedPreferences store;

    PreferenceStore(SharedPreferences sharedPreferences) {
        store = sharedPreferences;
    }

    @SuppressWarnings(value = "unused")
    public Object get(String key) {
        // getAll builds a map of every entry before one key is looked up; a missing key yields
        // null.
        return store.getAll().get(key);
    }

    @SuppressWarnings({"unused", "unchecked"})
    public void put(String key, Object value) {
        SharedPreferences.Editor editor = store.edit();

        // Types are checked in this order; a value of any other type, including null, writes
        // nothing, yet apply still runs.
        if (value instanceof String) {
            editor.putString(key, value.toString());
        } else if (value instanceof Boolean) {
            editor.putBoolean(key, (Boolean) value);
        } else if (value instanceof Float) {
            editor.putFloat(key, (Float) value);
        } else if (value instanceof Integer) {
            editor.putInt(key, (Integer) value);
        } else if (value instanceof Long) {
            editor.putLong(key, (Long) value);
        } else if (value instanceof Set) {
            // putStringSet expects String elements, and this raw cast does not check them.
            editor.putStringSet(key, (Set) value);
        }

        // apply updates the in-memory preferences at once and writes to disk asynchronously, so
        // put returns before the write is stored.
        editor.apply();
    }
}
