package com.briratia.impl.tools;

import android.content.Context;
import android.util.Log;

import com.briratia.impl.Keys;

/**
 * Writes the SDK's messages to Logcat, prefixed with the host app's package.
 */
public final class Logger
{
    private String packageName;

    private Logger(Context context)
    {
        packageName = context.getPackageName();
    }

    public static Logger from(Context context)
    {
        return new Logger(context);
    }

    public final void log(String message)
    {
        Log.i(Keys.logTag, packageName + ": " + message);
    }
}
