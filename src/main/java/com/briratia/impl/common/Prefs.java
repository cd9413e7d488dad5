/*
 * Static helpers over one private SharedPreferences file of the SDK. It holds the app id sent with
 * every request, cached DSP configs keyed by slot, and the last refresh time.
 */
package com.briratia.impl.common;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The SDK's own preferences: app id, cached DSP configs by slot and the last refresh time.
 */
public final class Prefs
{
    public static SharedPreferences of(Context context)
    {
        return context.getSharedPreferences("etap_sdk", Context.MODE_PRIVATE);
    }

    public static String getCachedDsp(Context context, String slotId)
    {
        // Each slot has its own key, prefixed with "dsp_"; a missing entry yields the default.
        return of(context).getString("dsp_" + slotId, "");
    }

    public static void putCachedDsp(Context context, String slotId, String json)
    {
        of(context).edit().putString("dsp_" + slotId, json).apply();
    }

    public static long getLastRefreshTime(Context context)
    {
        // Zero until a refresh time has been stored.
        return of(context).getLong("last_refresh", 0L);
    }

    public static void setLastRefreshTime(Context context, long time)
    {
        of(context).edit().putLong("last_refresh", time).apply();
    }

    public static String getAppId(Context context)
    {
        return of(context).getString("app_id", "");
    }

    public static void setAppId(Context context, String appId)
    {
        of(context).edit().putString("app_id", appId).apply();
    }
}
