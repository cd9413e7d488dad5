package com.briratia.impl;

import android.content.Context;

import com.briratia.impl.common.Prefs;

/**
 * Keeps the outcome of the last ad load, its time and an optional message in the SDK's
 * preferences.
 */
public final class StatusUpdater
{
    private Context context;

    public StatusUpdater(Context context)
    {
        this.context = context;
    }

    public final void update(boolean ok, String message)
    {
        Prefs.of(context).edit()
                .putBoolean("status_ok", ok)
                .putLong("status_time", System.currentTimeMillis())
                .putString("status_msg", message)
                .apply();
    }
}
