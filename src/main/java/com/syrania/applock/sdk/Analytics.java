/*
 * Writes each event as one info line, "category: action"; ad events use their own tag, so they can
 * be filtered apart.
 */
package com.syrania.applock.sdk;

import android.content.Context;
import android.util.Log;

/**
 * Records the app's events in Logcat.
 */
public final class Analytics {

    public static void logEvent(Context context, String category, String action) {
        Log.i("Analytics", category + ": " + action);
    }

    public static void logAdEvent(Context context, String category, String action) {
        Log.i("AdAnalytics", category + ": " + action);
    }
}
