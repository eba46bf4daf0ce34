/*
 * A thin wrapper over one private SharedPreferences file named app_prefs. Every getInstance call
 * makes a new wrapper, but all of them read and write that same file.
 */
package com.zalsarix.topskins.storage;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's preferences; unset strings read as "" and unset flags as false.
 */
public class AppPrefs {

    private SharedPreferences preferences;

    private AppPrefs(Context context) {
        preferences = context.getSharedPreferences("app_prefs", Context.MODE_PRIVATE);
    }

    public static AppPrefs getInstance(Context context) {
        return new AppPrefs(context);
    }

    public String getString(String key) {
        return preferences.getString(key, "");
    }

    public boolean getBoolean(String key) {
        return preferences.getBoolean(key, false);
    }

    public void putString(String key, String value) {
        // apply updates the in-memory values at once and writes to disk in the background, so a
        // read right after the write already sees the new value.
        preferences.edit().putString(key, value).apply();
    }

    public void putBoolean(String key, boolean value) {
        preferences.edit().putBoolean(key, value).apply();
    }
}
