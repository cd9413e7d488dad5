/*
 * Stand-in for Google Mobile Ads, which no registry here serves: only the classes and obfuscated
 * members that the app calls. Loads answer no fill unless a test queued an ad.
 */
package com.google.android.gms.ads;

public final class VideoController {

    private final boolean hasVideo;

    public VideoController(boolean hasVideo) {
        this.hasVideo = hasVideo;
    }

    /**
     * Whether the ad has video content.
     */
    public boolean b() {
        return hasVideo;
    }
}
