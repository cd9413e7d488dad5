/*
 * Stand-in for Google Mobile Ads, which no registry here serves: only the classes and obfuscated
 * members that the app calls. Loads answer no fill unless a test queued an ad.
 */
package com.google.android.gms.ads.formats;

import java.util.List;

public class NativeContentAd extends NativeAd {

    public NativeContentAd(CharSequence headline, CharSequence body, CharSequence callToAction,
            List<Image> images, Image logo) {
        super(headline, body, callToAction, images, logo);
    }

    /**
     * Destroys the ad.
     */
    public void h() {
        destroyed = true;
    }

    public interface OnContentAdLoadedListener {
        void a(NativeContentAd ad);
    }
}
