/*
 * A RelativeLayout that passes each intercepted touch event to a zzpl built from the constructor's
 * context and string, until disable() is called.
 */
package com.google.android.gms.ads.internal.overlay;

import android.content.Context;
import android.view.MotionEvent;
import android.widget.RelativeLayout;

import com.google.android.gms.internal.zzmb;
import com.google.android.gms.internal.zzpl;

@zzmb
class zze$zzb extends RelativeLayout {
    zzpl zzvO;
    boolean zzMS;

    public zze$zzb(Context context, String s) {
        super(context);
        this.zzvO = new zzpl(context, s);
    }

    void disable() {
        this.zzMS = true;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        if(!this.zzMS) {
            this.zzvO.a(event);
        }

        // Returning false never takes over the gesture, so child views still get every event.
        return false;
    }



}
