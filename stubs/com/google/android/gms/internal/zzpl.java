/*
 * Stand-in for Google Mobile Ads, which no registry here serves: only the classes and obfuscated
 * members that the app calls. Loads answer no fill unless a test queued an ad.
 */
package com.google.android.gms.internal;

import android.content.Context;
import android.view.MotionEvent;

import java.util.ArrayList;
import java.util.List;

/**
 * Touch tracker of an ad overlay: keeps a copy of each touch it is handed.
 */
public class zzpl {
    public final List<MotionEvent> touches = new ArrayList<MotionEvent>();

    public zzpl(Context context, String adUnitId) {
    }

    public void a(MotionEvent event) {
        touches.add(MotionEvent.obtain(event));
    }
}
