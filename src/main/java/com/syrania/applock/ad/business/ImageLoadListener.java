/*
 * Receives the icon image load started by BannerAdListener. Unless the banner was destroyed, it
 * posts SetBitmapTask to put the bitmap into the icon view. A failed icon load is not overridden
 * here, so it leaves the views as they are.
 */
package com.syrania.applock.ad.business;

import android.graphics.Bitmap;
import android.view.View;

import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;
import com.syrania.applock.AppExecutors;

final class ImageLoadListener extends SimpleImageLoadingListener {
	final AbstractBannerAd bannerAd;

	ImageLoadListener(AbstractBannerAd a) {
		bannerAd = a;
	}

	@Override
	public final void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
		if (!bannerAd.destroyed)
			AppExecutors.post(new SetBitmapTask(this, imageUri, loadedImage));
	}
}
