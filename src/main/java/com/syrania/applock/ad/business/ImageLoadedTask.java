package com.syrania.applock.ad.business;

import android.graphics.Bitmap;

import com.syrania.applock.ad.AdManager;

final class ImageLoadedTask implements Runnable {
	final BannerImageListener owner;
	final Bitmap bitmap;

	ImageLoadedTask(BannerImageListener l, Bitmap b) {
		owner = l;
		bitmap = b;
	}

	@Override
	public final void run() {
		// onAdShown runs first to switch from the default view to the ad. The banner is then
		// bound only if the layout has a banner image view.
		owner.bannerAd.onAdShown();
		if (owner.bannerAd.getBannerImage() != null) {
			owner.bannerAd.getBannerImage().setImageBitmap(bitmap);
			AdManager.getInstance().showAd(owner.bannerAd.getAdType(),
					owner.bannerAd.getContainer());
		}
	}
}
