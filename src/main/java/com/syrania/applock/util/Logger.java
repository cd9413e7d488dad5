/*
 * Thin Logcat wrappers: info writes the message as is, while debug and log format it first and
 * write at debug and verbose level.
 */
package com.syrania.applock.util;

import android.util.Log;

/**
 * Logcat helpers; debug and log take a format with its arguments.
 */
public final class Logger {

    public static void info(String tag, String message) {
        Log.i(tag, message);
    }

    public static void debug(String tag, String format, Object... args) {
        Log.d(tag, format(format, args));
    }

    public static void log(String tag, String format, Object... args) {
        Log.v(tag, format(format, args));
    }

    private static String format(String format, Object... args) {
        // With no arguments the text is used raw, so a lone % in it cannot make String.format
        // throw.
        return args.length == 0 ? format : String.format(format, args);
    }
}
