/*
 * Callback handed to AdManager.loadAd that turns a load result into UI work on the banner. A
 * failure or an empty result calls prepareViews directly on the delivering thread. Native data
 * starts the icon and banner image loads and posts text binding through AppExecutors, while a
 * ready-made view is posted for attachment.
 */
package com.syrania.applock.ad.business;

import android.view.View;

import com.syrania.applock.AppExecutors;
import com.syrania.applock.ad.AdCallback;
import com.syrania.applock.ad.NativeAdData;
import com.syrania.applock.util.Logger;

final class BannerAdListener implements AdCallback {
	final AbstractBannerAd bannerAd;

	BannerAdListener(AbstractBannerAd b) {
		bannerAd = b;
	}

	@Override
	public final void onAdResult(boolean success, NativeAdData ad, View adView) {
		// A success that carries neither native data nor a view is handled as a failure.
		if (!success || (ad == null && adView == null)) {
			bannerAd.prepareViews();
			Logger.info(AbstractBannerAd.TAG, "ad load fail!");
		} else {
			Logger.info(AbstractBannerAd.TAG, "ad load sucess!");
			if (ad != null) {
				bannerAd.imageLoader.loadImage(ad.getIcon(), bannerAd.displayOptions,
						new ImageLoadListener(bannerAd));
				bannerAd.imageLoader.loadImage(ad.getImage(), bannerAd.displayOptions,
						new BannerImageListener(bannerAd));
				// Text binding is posted right away, while the images arrive later through their
				// own listeners.
				AppExecutors.post(new BindTextTask(bannerAd, ad));
			} else if (adView != null)
				AppExecutors.post(new AttachViewTask(this, adView));
		}
	}

	@Override
	public final void onAdClicked() {
		// The banner logs the click.
		bannerAd.onAdClicked();
	}
}
