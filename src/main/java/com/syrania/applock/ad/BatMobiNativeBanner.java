/*
 * Loads native ads from the Etap SDK for one placement and reports them as NativeAdData, acting as
 * the SDK's IAdListener. doLoad either reuses a recently cached ad or requests five.
 * onAdLoadFinish picks one at random and either hands it to a waiting callback or caches it with a
 * timestamp and preloads its images. onAdError clears state and passes the callback to AdManager
 * for another source.
 */
package com.syrania.applock.ad;

import android.view.View;

import com.syrania.applock.AppLockApplication;
import com.syrania.applock.util.Logger;
import com.briratia.Ad;
import com.briratia.AdError;
import com.briratia.EtapAdType;
import com.briratia.EtapBuild;
import com.briratia.EtapLib;
import com.briratia.EtapNative;
import com.briratia.IAdListener;

import java.util.HashMap;
import java.util.List;
import java.util.Random;

public final class BatMobiNativeBanner extends AbstractAd implements IAdListener {

    /**
     * The intruder and opt placements share one placement id.
     */
    private static HashMap<AdPlacement, String> placementIds = new HashMap<AdPlacement, String>();
    static {
        placementIds.put(AdPlacement.LOCK_BANNER, "BATMOBI_LOCK_BANNER_PLACEMENT_ID");
        placementIds.put(AdPlacement.INTRUDER_BANNER, "BATMOBI_SHARED_BANNER_PLACEMENT_ID");
        placementIds.put(AdPlacement.BOOST_BANNER, "BATMOBI_BOOST_BANNER_PLACEMENT_ID");
        placementIds.put(AdPlacement.CHARGE_BANNER, "BATMOBI_CHARGE_BANNER_PLACEMENT_ID");
        placementIds.put(AdPlacement.OPT_BANNER, "BATMOBI_SHARED_BANNER_PLACEMENT_ID");
    }

    @Override
    protected Object createAd(AdPlacement placement) {
        return placementIds.get(placement);
    }

    private Ad ad;
    private EtapNative etapNative;
    private Random random = new Random();
    private boolean loading;
    /**
     * Time the ad was cached with no callback waiting; 0 means nothing is waiting to be reused.
     */
    private long loadedAt;

    protected BatMobiNativeBanner(AdPlacement placement) {
        super(placement);
    }

    @Override
    protected void doLoad() {
        if (loading) {
            return;
        }

        // a cached ad is reused for up to 30 minutes
        if (etapNative != null) {
            long now = System.currentTimeMillis();
            // With loadedAt 0 the difference is the whole epoch time, far past 30 minutes, so
            // nothing is reused. A clock set back gives a negative difference and also forces a
            // new load. For example, loadedAt 1,000,000 and now 1,600,000 are 10 minutes apart, so
            // the cached ad is reused.
            if (now - loadedAt > 0 && now - loadedAt < 1000 * 60 * 30) {
                if (listener != null && ad != null) {
                    // Resetting it means the cached ad is delivered only once; the next doLoad
                    // falls through to a fresh request.
                    loadedAt = 0;
                    listener.onAdResult(true, new NativeAdData(ad), null);
                }
                // Inside the window this returns even with no callback, so no second request is
                // made while a cached ad is fresh.
                return;
            }
        }

        loading = true;
        EtapBuild.Builder prefetchBuilder = new EtapBuild.Builder(AppLockApplication.getContext(), (String) adObject, EtapAdType.NATIVE.getType(), this);
        prefetchBuilder.setCreatives(Ad.AD_CREATIVE_SIZE_1200x627);
        // Five ads are requested so that onAdLoadFinish can pick one at random.
        prefetchBuilder.setAdsNum(5);
        EtapLib.load(prefetchBuilder.build());
    }

    @Override
    protected void bindView(View clickView) {
        if(etapNative != null && ad != null) {
            etapNative.registerView(clickView, ad);
        }
    }

    @Override
    public void detach() {
        super.detach();
        releaseAd(true);
    }

    private void releaseAd(boolean full) {
        if(etapNative != null && full) {
            etapNative.clean();
        }
        etapNative = null;
        ad = null;
        loading = false;
        loadedAt = 0;
    }

    @Override
    protected void onReady(boolean allowReload) {
        doLoad();
    }

    @Override
    public void onAdLoadFinish(Object data) {
        loading = false;
        boolean success = false;
        if (data instanceof EtapNative) {
            etapNative = (EtapNative) data;
            List<Ad> ads = etapNative.getAds();
            if (ads != null) {
                int length = ads.size();
                if (length > 0) {
                    // For 5 ads, nextInt(5) gives an index from 0 to 4; a single ad skips the
                    // random call.
                    ad = ads.get(length > 1 ? random.nextInt(length) : 0);
                    success = true;
                }
            }
        }

        if (success) {
            if (listener != null) {
                loadedAt = 0;
                listener.onAdResult(true, new NativeAdData(ad), null);
                Logger.info("BatMobiNativeAd", "onAdLoadSucceeded");
            } else {
                // No one is waiting, so the ad is kept for doLoad to deliver within 30 minutes,
                // and its icon and image are fetched ahead of time.
                loadedAt = System.currentTimeMillis();
                if (ad != null) {
                    NativeAdData na = new NativeAdData(ad);
                    AdManager am = AdManager.getInstance();
                    //preload images
                    am.loadImage(na.getIcon());
                    am.loadImage(na.getImage());
                }
                Logger.info("BatMobiNativeAd", "onAdLoadSucceeded-cache");
            }
        } else {
            // Getting no ads is treated as an error, which also clears the SDK object stored just
            // above.
            onAdError(null);
        }
        Logger.debug("BatMobiNativeAd", "onAdLoadFinish");
    }

    @Override
    public void onAdError(AdError adError) {
        loading = false;
        etapNative = null;
        ad = null;
        loadedAt = 0;
        if(listener != null) {
            // The Google listener passes 1 here and this one passes 0. When the request is
            // accepted, the callback is handed over and cleared so that this source stays silent.
            if (AdManager.getInstance().requestAd(adType, listener, 0)) {
                Logger.info("BatMobiNativeAd", "try next");
                listener = null;
            } else {
                listener.onAdResult(false, null, null);
            }
        }
        if(adError != null) {
            Logger.debug("BatMobiNativeAd", "BatMobiNativeAd[" + adObject + "]: onError() ,msg: " + adError.getMsg());
        }
    }

    @Override
    public void onAdShowed() {

    }

    @Override
    public void onAdClosed() {

    }

    @Override
    public void onAdClicked() {
        // Releases without calling clean, so the clicked ad is not reused and the next load
        // requests again.
        releaseAd(false);
        if (listener != null) {
            listener.onAdClicked();
        }
    }
}
