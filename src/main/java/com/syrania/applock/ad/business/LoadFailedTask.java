/*
 * Posted by BannerImageListener when the banner image fails to load; it runs the banner's
 * onAdFailed.
 */
package com.syrania.applock.ad.business;

final class LoadFailedTask implements Runnable {
	final BannerImageListener owner;
	final String url;

	LoadFailedTask(BannerImageListener o, String s) {
		owner = o;
		url = s;
	}

	@Override
	public final void run() {
		owner.bannerAd.onAdFailed();
	}
}
