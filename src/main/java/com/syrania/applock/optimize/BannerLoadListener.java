/*
 * Waits for a native ad's image to finish loading and only then caches the ad in the loader. No
 * entry is created for an ad whose banner image came back without a bitmap.
 */
package com.syrania.applock.optimize;

import android.graphics.Bitmap;
import android.view.View;

import com.syrania.applock.ad.NativeAdData;
import com.syrania.applock.util.Logger;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

final class BannerLoadListener extends SimpleImageLoadingListener {
    final OptAdLoader loader;
    final NativeAdData adData;
    BannerLoadListener(OptAdLoader loader, NativeAdData adData) {
        this.loader = loader;
        this.adData = adData;
    }

    @Override
    public final void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
        Logger.log("OptAdLoader", "load banner succ: %s", loadedImage);
        // A null bitmap leaves the loader's current entry as it was.
        if (loadedImage != null) {
            loader.entry = new OptAdEntry(adData);
        }
    }
}
