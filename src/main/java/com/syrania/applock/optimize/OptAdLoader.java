/*
 * Keeps one process-wide ad slot for the optimizing screen. loadAd requests an ad unless a fresh
 * one is cached, and the listeners fill entry asynchronously. getCachedEntry hands the entry out
 * only if five minutes have passed since the last show, and showAd records that show time. release
 * clears the slot and immediately requests the next ad.
 */
package com.syrania.applock.optimize;

import android.graphics.Bitmap;
import android.os.SystemClock;
import android.view.View;
import android.widget.ImageView;

import com.syrania.applock.AppLockApplication;
import com.syrania.applock.AppPrefs;
import com.syrania.applock.ad.AdConfig;
import com.syrania.applock.ad.AdManager;
import com.syrania.applock.ad.AdPlacement;
import com.syrania.applock.ad.NativeAdData;
import com.syrania.applock.util.Logger;
import com.syrania.applock.util.NetworkUtils;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

public final class OptAdLoader {
    private AdPlacement adType = AdPlacement.OPT_BANNER;
    /**
     * Written by the listener callbacks; a non-null, unexpired value makes loadAd skip the
     * request.
     */
    OptAdEntry entry;
    private static OptAdLoader instance = new OptAdLoader();
    OptAdClickListener clickListener;

    public static OptAdLoader getInstance() {
        return instance;
    }

    ImageLoader imageLoader;
    DisplayImageOptions displayOptions;

    public final void loadAd() {
        if (entry != null) {
            if (!entry.isExpired()) {
                Logger.log("OptAdLoader", "loadOptAd cached entry is"
                        + " not timeout.");
                return;
            }
            AdManager.getInstance().destroyAd(adType);
        }

        // The image loader and options are created on the first load only. showBanner relies on
        // this, and native entries come only from loads made after it.
        if (imageLoader == null) {
            displayOptions = new DisplayImageOptions.Builder()
                    .cacheInMemory(true).cacheOnDisk(true)
                    .bitmapConfig(Bitmap.Config.RGB_565).build();
            imageLoader = ImageLoader.getInstance();
        }
        Logger.log("OptAdLoader", "start load ad...");

        boolean hasNetwork = NetworkUtils.isNetworkAvailable(AppLockApplication.getContext());
        AdConfig.init();
        // No request is made when the placement is disabled or there is no network.
        if (AdConfig.isEnabled(adType) && hasNetwork) {
            AdManager.getInstance().loadAd(adType, new OptAdListener(this));
        }
    }

    public final void showAd(View adContainer, OptAdClickListener clickListener) {
        this.clickListener = clickListener;
        AdManager.getInstance().showAd(adType, adContainer);
        AppPrefs.getInstance().setLastShowTime(SystemClock.elapsedRealtime());
    }

    public final void release() {
        AdManager.getInstance().destroyAd(adType);
        this.clickListener = null;
        entry = null;
        // With entry now null, loadAd skips the cache check and requests a fresh ad at once, so
        // the next screen may find one ready.
        loadAd();
    }

    public final OptAdEntry getCachedEntry() {
        long curTime = SystemClock.elapsedRealtime();
        long lastTime = AppPrefs.getInstance().getLastShowTime();
        // No ad while the last one was shown less than five minutes ago.
        boolean shouldShow = !(curTime >= lastTime && lastTime != 0
                && (curTime - lastTime) <= 1000 * 60 * 5);
        // Example: last shown at 1,000,000 ms with now at 1,200,000 gives a 200,000 ms gap, which
        // is under 300,000, so null is returned; at 1,400,000 the entry is returned. A stored time
        // of 0 also lets it through, and so does one later than now, since elapsedRealtime
        // restarts at boot.
        if (shouldShow) {
            if (entry != null) {
                if (entry.isExpired()) {
                    AdManager.getInstance().destroyAd(adType);
                    entry = null;
                    // An expired entry is replaced by null and a reload starts, so this call
                    // returns null and a later call may get the new ad.
                    loadAd();
                }
            }
            return entry;
        }
        Logger.log("OptAdLoader", "should not show ad.");
        return null;
    }

    public final void showBanner(NativeAdData nativeAd, ImageView bannerImage) {
        imageLoader.displayImage(nativeAd.getImage(), bannerImage, displayOptions);
    }
}
