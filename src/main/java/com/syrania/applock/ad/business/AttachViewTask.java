/*
 * Posted by BannerAdListener when the ad arrives as a ready-made view: it clears the banner's ad
 * container, adds that view, shows it and calls onAdShown. Any exception, such as a null
 * container, is caught and ignored.
 */
package com.syrania.applock.ad.business;

import android.view.View;
import android.view.ViewGroup;

final class AttachViewTask implements Runnable {
	final BannerAdListener listener;
	final View view;

	AttachViewTask(BannerAdListener l, View v) {
		listener = l;
		view = v;
	}

	@Override
	public final void run() {
		try {
			ViewGroup container = listener.bannerAd.getAdContainer();
			container.removeAllViews();
			container.addView(view);
			container.setVisibility(View.VISIBLE);
			listener.bannerAd.onAdShown();
		} catch (Throwable ignored) {
		}
	}
}
