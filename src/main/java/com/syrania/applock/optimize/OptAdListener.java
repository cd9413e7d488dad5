/*
 * Receives the ad network's result for the loader. A ready view becomes the cached entry at once,
 * while native data first has its image fetched and is cached by BannerLoadListener. Click reports
 * are logged and forwarded to whichever screen last called showAd.
 */
package com.syrania.applock.optimize;

import android.view.View;

import com.syrania.applock.AppLockApplication;
import com.syrania.applock.ad.AdCallback;
import com.syrania.applock.ad.NativeAdData;
import com.syrania.applock.sdk.Analytics;
import com.syrania.applock.util.Logger;

final class OptAdListener implements AdCallback {
    final OptAdLoader loader;
    OptAdListener(OptAdLoader loader) {
        this.loader = loader;
    }

    @Override public final void onAdResult(boolean succ, NativeAdData nativeAd, View
            adView) {
        Logger.log("OptAdLoader", "load ad data success. %s, data: %s", succ, nativeAd);
        if (succ && (nativeAd != null || adView != null)) {
            // When both a view and native data are present, the view wins.
            if (adView != null) {
                loader.entry = new OptAdEntry(adView);
            } else {
                loader.imageLoader.loadImage(nativeAd.getImage(),
                        loader.displayOptions, new BannerLoadListener(loader, nativeAd));
            }
        }
    }

    @Override public final void onAdClicked() {
        Analytics.logEvent(AppLockApplication.getContext(), "adclick",
                "loading_click");
        if (loader.clickListener != null) {
            loader.clickListener.onAdClick();
        }
    }

}
