package com.syrania.applock.mgr;

import com.syrania.applock.AppExecutors;
import com.syrania.applock.AppLockApplication;

import java.util.HashMap;
import java.util.TimerTask;

/**
 * Which packages are locked: every package is, except those unlocked and not yet relocked, and all
 * while the lock is suppressed.
 */
public final class AppLockManager {

    // unlocked packages, each with whether its unlock ends at the next check
    private final HashMap<String, Boolean> unlocked = new HashMap<String, Boolean>();
    private long suppressUntil;

    public synchronized boolean isLocked(String packageName) {
        if (System.currentTimeMillis() < suppressUntil) {
            return false;
        }
        Boolean once = unlocked.get(packageName);
        if (once == null) {
            return true;
        }
        if (once) {
            unlocked.remove(packageName);
        }
        return false;
    }

    public synchronized void setUnlocked(String packageName, boolean once) {
        unlocked.put(packageName, once);
    }

    public synchronized void suppressLock(long ms) {
        suppressUntil = System.currentTimeMillis() + ms;
    }

    public void relockSelf() {
        lock(AppLockApplication.getContext().getPackageName());
    }

    public void lockAfter(final String packageName, int ms) {
        AppExecutors.getTimer().schedule(new TimerTask() {
            @Override
            public void run() {
                lock(packageName);
            }
        }, ms);
    }

    private synchronized void lock(String packageName) {
        unlocked.remove(packageName);
    }
}
