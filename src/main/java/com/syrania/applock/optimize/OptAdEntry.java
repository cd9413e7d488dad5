/*
 * Holds one loaded ad, either native data or a ready view, stamped with the boot-relative time it
 * was built so the loader can drop it once stale.
 */
package com.syrania.applock.optimize;

import android.os.SystemClock;
import android.view.View;

import com.syrania.applock.ad.NativeAdData;

public final class OptAdEntry {

    private long loadTime;
    public NativeAdData adData;
    public View view;
    public OptAdEntry(NativeAdData adData) {
        this.adData = adData;
        loadTime = SystemClock.elapsedRealtime();
    }
    public OptAdEntry(View view) {
        this.view = view;
        loadTime = SystemClock.elapsedRealtime();
    }

    // Entries expire 30 minutes after loading.
    public final boolean isExpired() {
        // Example: an entry loaded at 0 ms is expired at 1,800,001 ms, just past 1,800,000.
        return SystemClock.elapsedRealtime() - loadTime > 1000 * 60 * 30;
    }
}
