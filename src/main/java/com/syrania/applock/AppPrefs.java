/*
 * Singleton that reads and writes app settings, including the last show time, in the application's
 * default preferences.
 */
package com.syrania.applock;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;

/**
 * The app's settings, in the default SharedPreferences.
 */
public final class AppPrefs {

    private static final AppPrefs instance = new AppPrefs();

    public static AppPrefs getInstance() {
        return instance;
    }

    @SuppressWarnings("deprecation")
    private SharedPreferences prefs() {
        // Looked up on every call, so AppLockApplication.onCreate must have set the context before
        // any use.
        return PreferenceManager.getDefaultSharedPreferences(AppLockApplication.getAppContext());
    }

    /**
     * False when unset.
     */
    public boolean getBoolean(String key) {
        return prefs().getBoolean(key, false);
    }

    public void setLastShowTime(long time) {
        prefs().edit().putLong("last_show_time", time).apply();
    }

    public long getLastShowTime() {
        // Zero when no show time has been stored yet.
        return prefs().getLong("last_show_time", 0L);
    }
}
