/*
 * Posted by BannerAdListener to copy the native ad's title and body into the banner's text views,
 * skipping any view the layout lacks. It then hides the ad container, if there is one, with
 * INVISIBLE so the container keeps its layout space.
 */
package com.syrania.applock.ad.business;

import android.view.View;

import com.syrania.applock.ad.NativeAdData;

final class BindTextTask implements Runnable {
    final AbstractBannerAd bannerAd;
    final NativeAdData nativeAd;

    BindTextTask(AbstractBannerAd a, NativeAdData ad) {
        bannerAd = a;
        nativeAd = ad;
    }

    @Override
    public final void run() {
        if (bannerAd.getTitleView() != null) {
            bannerAd.getTitleView().setText(nativeAd.getTitle());
        }
        if (bannerAd.getDescView() != null) {
            bannerAd.getDescView().setText(nativeAd.getBody());
        }

        if (bannerAd.getAdContainer() != null) {
            bannerAd.getAdContainer().setVisibility(View.INVISIBLE);
        }
    }
}
