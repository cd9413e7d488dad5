/*
 * Looks up the target package's label and icon, hands them to a new optimizing fragment, and
 * passes itself as that fragment's Runnable, whose run closes the screen. A package name the
 * package manager does not know finishes the Activity at once.
 */
package com.syrania.applock.optimize;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;

/**
 * Shows the optimizing screen for the package named by EXTRA_PACKAGE_NAME, or for this app.
 */
public class OptimizeActivity extends Activity implements Runnable {

    @Override
    @SuppressWarnings("deprecation")
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String pkg = getIntent().getStringExtra(Intent.EXTRA_PACKAGE_NAME);
        if (pkg == null) {
            pkg = getPackageName();
        }
        PackageManager pm = getPackageManager();
        try {
            ApplicationInfo info = pm.getApplicationInfo(pkg, 0);
            // On re-creation the fragment manager restores the fragment it already holds, so
            // replacing it here would build a second one.
            if (savedInstanceState == null) {
                getFragmentManager().beginTransaction().replace(android.R.id.content,
                        OptimizingFragment.newInstance(pkg, pm.getApplicationLabel(info).toString(),
                                pm.getApplicationIcon(info), this)).commit();
            }
        } catch (PackageManager.NameNotFoundException e) {
            finish();
        }
    }

    @Override
    public void run() {
        finish();
    }
}
