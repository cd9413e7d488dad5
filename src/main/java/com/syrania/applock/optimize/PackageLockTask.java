/*
 * Timer task run 60 seconds after an ad click on another app's package. It asks the lock manager
 * to lock the fragment's package, passing 100 to lockAfter.
 */
package com.syrania.applock.optimize;

import java.util.TimerTask;

import com.syrania.applock.mgr.AppLockManager;

final class PackageLockTask extends TimerTask {
    final OptimizingFragment fragment;
    final AppLockManager lockManager;

    PackageLockTask(OptimizingFragment fragment, AppLockManager lockManager) {
        this.fragment = fragment;
        this.lockManager = lockManager;
    }

    @Override
    public final void run() {
        lockManager.lockAfter(fragment.packageName, 100);
    }
}
