package com.syrania.applock.ad.business;

import android.graphics.Bitmap;
import android.view.View;

import com.syrania.a.b.ak;
import com.syrania.applock.AppExecutors;
import com.syrania.applock.f.Logger;

final class BannerImageListener extends ak {
    final AbstractBannerAd bannerAd;

    BannerImageListener(AbstractBannerAd a) {
        bannerAd = a;
    }

    @Override
    public final void a(String imageUri, View view,
            Bitmap loadedImage) {
        // Only successful loads check the destroyed flag. Failures are posted regardless.
        if (!bannerAd.destroyed){
        	AppExecutors.post(new ImageLoadedTask(this, loadedImage));
        	Logger.debug(AbstractBannerAd.TAG, "load sucess");
        }
    }

    @Override
    public final void a(String imageUri, com.syrania.a.b.l failReason) {
    	AppExecutors.post(new LoadFailedTask(this, imageUri));
    	Logger.debug(AbstractBannerAd.TAG,
                "laod fial,failReason:" + failReason.toString());
    }
}
