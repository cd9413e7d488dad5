/*
 * Reacts to Google ads loader events for one AdmobNativeBanner. a(int) ends the load and either
 * passes the waiting callback to AdManager for another source or reports failure, and a() forwards
 * clicks to the callback.
 */
package com.syrania.applock.ad;

import com.syrania.applock.util.Logger;
import com.google.android.gms.ads.AdListener;

final class AdmobAdListener extends AdListener {

	final AdmobNativeBanner banner;
	AdmobAdListener(AdmobNativeBanner banner) {
		this.banner = banner;
	}

	@Override
	public void a(int i) {
		banner.loading = false;
		if(banner.listener != null) {
			if (AdManager.getInstance().requestAd(banner.adType, banner.listener, 1)) {
				Logger.info("AdmobNativeAd", "try next");
				// Dropping the callback here keeps this banner from answering a request that the
				// next source now owns.
				banner.listener = null;
			} else {
				banner.listener.onAdResult(false, null, null);
			}
		}
		Logger.info("AdmobNativeAd", "failed: " + i);

	}

	@Override
	public void a() {
		super.a();
		if (banner.listener != null) {
			banner.listener.onAdClicked();
		}
	}
}
