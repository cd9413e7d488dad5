/*
 * Stand-in for Google Mobile Ads, which no registry here serves: only the classes and obfuscated
 * members that the app calls. Loads answer no fill unless a test queued an ad.
 */
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.formats.NativeAd;
import com.google.android.gms.ads.formats.NativeAdOptions;
import com.google.android.gms.ads.formats.NativeAppInstallAd;
import com.google.android.gms.ads.formats.NativeContentAd;

import java.util.LinkedList;

public final class AdLoader {

    private static final LinkedList<NativeAd> queued = new LinkedList<NativeAd>();

    private final Builder builder;

    private AdLoader(Builder builder) {
        this.builder = builder;
    }

    /**
     * For tests: the next load takes this ad instead of answering no fill.
     */
    public static synchronized void queue(NativeAd ad) {
        queued.add(ad);
    }

    /**
     * Takes the next queued ad at once and answers on the main thread.
     */
    public void a(AdRequest request) {
        final NativeAd ad;
        synchronized (AdLoader.class) {
            ad = queued.poll();
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (ad != null) {
                    ad.zza(builder.adListener);
                }
                if (ad instanceof NativeAppInstallAd && builder.installListener != null) {
                    builder.installListener.a((NativeAppInstallAd) ad);
                } else if (ad instanceof NativeContentAd && builder.contentListener != null) {
                    builder.contentListener.a((NativeContentAd) ad);
                } else if (builder.adListener != null) {
                    builder.adListener.a(AdRequest.ERROR_CODE_NO_FILL);
                }
            }
        });
    }

    public static final class Builder {
        private NativeAppInstallAd.OnAppInstallAdLoadedListener installListener;
        private NativeContentAd.OnContentAdLoadedListener contentListener;
        private AdListener adListener;

        public Builder(Context context, String adUnitId) {
        }

        public Builder a(NativeAppInstallAd.OnAppInstallAdLoadedListener listener) {
            installListener = listener;
            return this;
        }

        public Builder a(NativeContentAd.OnContentAdLoadedListener listener) {
            contentListener = listener;
            return this;
        }

        public Builder a(AdListener listener) {
            adListener = listener;
            return this;
        }

        public Builder a(NativeAdOptions options) {
            return this;
        }

        public AdLoader a() {
            return new AdLoader(this);
        }
    }
}
