/*
 * Posted by ImageLoadListener to set the loaded icon bitmap on the banner's icon view; it does
 * nothing when the layout has no icon view.
 */
package com.syrania.applock.ad.business;

import android.graphics.Bitmap;

final class SetBitmapTask implements Runnable {
	final ImageLoadListener owner;
	final String url;
	final Bitmap bitmap;

	SetBitmapTask(ImageLoadListener o, String i, Bitmap b) {
		owner = o;
		url = i;
		bitmap = b;
	}

	@Override
	public final void run() {
		if (owner.bannerAd.getIconImage() != null) {
			owner.bannerAd.getIconImage().setImageBitmap(bitmap);
		}
	}
}
