/*
 * Handles the large banner image load started by BannerAdListener. On success, unless the banner
 * was destroyed, it posts ImageLoadedTask, which switches from the default view to the ad and
 * binds the bitmap. On failure it posts LoadFailedTask so the banner runs onAdFailed.
 */
package com.syrania.applock.ad.business;

import android.graphics.Bitmap;
import android.view.View;

import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;
import com.syrania.applock.AppExecutors;
import com.syrania.applock.util.Logger;

final class BannerImageListener extends SimpleImageLoadingListener {
    final AbstractBannerAd bannerAd;

    BannerImageListener(AbstractBannerAd a) {
        bannerAd = a;
    }

    @Override
    public final void onLoadingComplete(String imageUri, View view,
            Bitmap loadedImage) {
        if (!bannerAd.destroyed){
        	AppExecutors.post(new ImageLoadedTask(this, loadedImage));
        	Logger.debug(AbstractBannerAd.TAG, "load sucess");
        }
    }

    @Override
    public final void onLoadingFailed(String imageUri, View view, FailReason failReason) {
    	// Unlike the success path, this posts without checking destroyed.
    	AppExecutors.post(new LoadFailedTask(this, imageUri));
    	Logger.debug(AbstractBannerAd.TAG,
                "laod fial,failReason:" + failReason.toString());
    }
}
