/*
 * Static access to a cached background pool, one daemon Timer shared by all callers, and the main
 * thread's handler for posting work there.
 */
package com.syrania.applock;

import android.os.Handler;
import android.os.Looper;

import java.util.Timer;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Background threads, the main thread and a shared timer.
 */
public final class AppExecutors {

    private static final ExecutorService background = Executors.newCachedThreadPool();
    private static final Timer timer = new Timer("AppExecutors", true);

    public static void execute(Runnable task) {
        background.execute(task);
    }

    public static void post(Runnable task) {
        getMainHandler().post(task);
    }

    public static Handler getMainHandler() {
        // A new handler each call; every one of them posts to the same main looper.
        return new Handler(Looper.getMainLooper());
    }

    public static Timer getTimer() {
        return timer;
    }
}
