/*
 * Checks that the overlay view zze$zzb hands each touch it sees to the touch list held in zzvO
 * without consuming it, and stops handing them on after disable.
 */
package com.google.android.gms.ads.internal.overlay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.view.MotionEvent;

import com.syrania.applock.AppTest;

import org.junit.Test;

public class OverlayTouchTest extends AppTest {

    @Test
    public void touchesReachTheTrackerUntilDisabledAndAreNotConsumed() {
        zze$zzb overlay = new zze$zzb(app, "unit");
        MotionEvent down = MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 3, 4, 0);
        assertFalse(overlay.onInterceptTouchEvent(down));
        assertEquals(1, overlay.zzvO.touches.size());
        // The recorded event keeps its x coordinate of 3.
        assertEquals(3f, overlay.zzvO.touches.get(0).getX(), 0);
        overlay.disable();
        assertFalse(overlay.onInterceptTouchEvent(down));
        assertEquals(1, overlay.zzvO.touches.size());
    }
}
