/*
 * Thin wrapper over the private SharedPreferences file named app. Getters return an empty string,
 * 0 or false for a missing key, and each setter commits one value with apply.
 */
package com.centos.base.utils;

import android.content.Context;
import android.content.SharedPreferences;

public class SPManager {
    private final SharedPreferences preferences;

    public SPManager(Context context) {
        preferences = context.getSharedPreferences("app", Context.MODE_PRIVATE);
    }

    public String getString(String key) {
        return preferences.getString(key, "");
    }

    public int getInt(String key) {
        return preferences.getInt(key, 0);
    }

    public boolean getBoolean(String key) {
        return preferences.getBoolean(key, false);
    }

    public void putString(String key, String value) {
        // apply updates the in-memory copy at once and writes to disk later, so a following get in
        // the same process already sees the value.
        preferences.edit().putString(key, value).apply();
    }

    public void putInt(String key, int value) {
        preferences.edit().putInt(key, value).apply();
    }

    public void putBoolean(String key, boolean value) {
        preferences.edit().putBoolean(key, value).apply();
    }
}
