package com.syrania.applock;

import android.app.Application;
import android.content.Context;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.syrania.applock.ad.AdManager;
import com.syrania.applock.ad.InterstitialManager;
import com.syrania.applock.ad.business.BusinessAdManager;
import com.syrania.applock.mgr.AppLockManager;
import com.syrania.applock.mgr.ManagerRegistry;
import com.syrania.applock.optimize.OptAdLoader;

/**
 * The app's start: sets up the image loader and the lock manager, then starts the ad parts.
 */
public class AppLockApplication extends Application {

    private static Context context;

    /**
     * Screen width in pixels, set at start.
     */
    public static int screenWidth;

    public static Context getContext() {
        return context;
    }

    public static Context getAppContext() {
        return context;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        context = this;
        screenWidth = getResources().getDisplayMetrics().widthPixels;
        ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(this));
        ManagerRegistry.register("mgr_applocker", new AppLockManager());

        AdManager.getInstance().initSdk();
        // house ads from the saved business_data
        BusinessAdManager.getInstance().loadAds(null);
        OptAdLoader.getInstance().loadAd();
        InterstitialManager.getInstance(this).preload();
    }
}
