/*
 * Stand-in for Google Mobile Ads, which no registry here serves: only the classes and obfuscated
 * members that the app calls. Loads answer no fill unless a test queued an ad.
 */
package com.google.android.gms.ads.formats;

import com.google.android.gms.ads.VideoController;

import java.util.List;

public class NativeAppInstallAd extends NativeAd {
    private final VideoController videoController;

    public NativeAppInstallAd(CharSequence headline, CharSequence body, CharSequence callToAction,
            List<Image> images, Image icon, boolean hasVideo) {
        super(headline, body, callToAction, images, icon);
        videoController = new VideoController(hasVideo);
    }

    public VideoController j() {
        return videoController;
    }

    /**
     * Destroys the ad.
     */
    public void k() {
        destroyed = true;
    }

    public interface OnAppInstallAdLoadedListener {
        void a(NativeAppInstallAd ad);
    }
}
