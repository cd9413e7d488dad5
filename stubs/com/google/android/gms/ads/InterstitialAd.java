/*
 * Stand-in for Google Mobile Ads, which no registry here serves: only the classes and obfuscated
 * members that the app calls. Loads answer no fill unless a test queued an ad.
 */
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public final class InterstitialAd {

    private static boolean fillNext;

    private AdListener listener;
    private boolean loaded;

    public InterstitialAd(Context context) {
    }

    /**
     * For tests: the next request is filled.
     */
    public static synchronized void fillNextRequest() {
        fillNext = true;
    }

    public void a(String adUnitId) {
    }

    public void a(AdListener listener) {
        this.listener = listener;
    }

    /**
     * Answers on the main thread: e() when filled, else a(3).
     */
    public void a(AdRequest request) {
        final boolean fill;
        synchronized (InterstitialAd.class) {
            fill = fillNext;
            fillNext = false;
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                loaded = fill;
                if (fill) {
                    listener.e();
                } else {
                    listener.a(AdRequest.ERROR_CODE_NO_FILL);
                }
            }
        });
    }

    /**
     * Whether an ad is loaded and not shown yet.
     */
    public boolean a() {
        return loaded;
    }

    public void b() {
        if (loaded) {
            loaded = false;
            listener.d();
        }
    }
}
