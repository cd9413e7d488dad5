/*
 * Stand-in for Google Mobile Ads, which no registry here serves: only the classes and obfuscated
 * members that the app calls. Loads answer no fill unless a test queued an ad.
 */
package com.google.android.gms.ads;

public final class AdRequest {

    public static final int ERROR_CODE_NO_FILL = 3;

    public static final class Builder {

        public AdRequest a() {
            return new AdRequest();
        }
    }
}
