/*
 * Stand-in for Google Mobile Ads, which no registry here serves: only the classes and obfuscated
 * members that the app calls. Loads answer no fill unless a test queued an ad.
 */
package com.google.android.gms.ads.formats;

import android.graphics.drawable.Drawable;

import com.google.android.gms.ads.AdListener;

import java.util.List;

/**
 * b(): headline, c(): images, d(): body, e(): icon or logo, f(): call to action.
 */
public abstract class NativeAd {
    private final CharSequence headline;
    private final CharSequence body;
    private final CharSequence callToAction;
    private final List<Image> images;
    private final Image icon;
    AdListener listener;
    boolean destroyed;

    NativeAd(CharSequence headline, CharSequence body, CharSequence callToAction, List<Image> images, Image icon) {
        this.headline = headline;
        this.body = body;
        this.callToAction = callToAction;
        this.images = images;
        this.icon = icon;
    }

    /**
     * Set by the loader that delivers the ad; a click reaches it.
     */
    public void zza(AdListener listener) {
        this.listener = listener;
    }

    public CharSequence b() {
        return headline;
    }

    public List<Image> c() {
        return images;
    }

    public CharSequence d() {
        return body;
    }

    public Image e() {
        return icon;
    }

    public CharSequence f() {
        return callToAction;
    }

    public boolean isDestroyed() {
        return destroyed;
    }

    public static class Image {
        private final Drawable drawable;

        public Image(Drawable drawable) {
            this.drawable = drawable;
        }

        public Drawable a() {
            return drawable;
        }
    }
}
