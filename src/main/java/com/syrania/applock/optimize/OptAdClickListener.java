/*
 * Callback through which the ad loader reports a click to its host.
 */
package com.syrania.applock.optimize;

public interface OptAdClickListener {
    public void onAdClick();
}
