/*
 * Template for a banner slot: subclasses supply the placement and find their child views, and
 * loadAd asks AdManager for an ad with a BannerAdListener bound to this instance. That listener
 * and the tasks it posts later fill the views through these getters, so a getter may return null
 * when its layout lacks the view. destroy tears down the manager's ad and sets destroyed, which
 * the image listeners check before posting UI work.
 */
package com.syrania.applock.ad.business;

import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.syrania.applock.AppLockApplication;
import com.syrania.applock.ad.AdConfig;
import com.syrania.applock.ad.AdManager;
import com.syrania.applock.ad.AdPlacement;
import com.syrania.applock.util.Logger;
import com.syrania.applock.util.NetworkUtils;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

/**
 * Banner ad 逻辑
 */
public abstract class AbstractBannerAd {
    /**
     * Shared log tag, also used by the listener and task classes in this package.
     */
    static String TAG = "AbBannerAd";

    protected abstract AdPlacement getAdType();

    protected abstract void onAdFailed();

    protected abstract boolean onAdClicked();

    protected abstract ViewGroup getContainer();

    protected abstract View getAdArea();

    protected abstract ViewGroup getAdContainer();

    protected abstract ImageView getIconImage();

    protected abstract TextView getTitleView();

    protected abstract TextView getDescView();

    protected abstract ImageView getBannerImage();

    protected abstract boolean onAdShown();

    protected abstract View getDefaultView();

    protected abstract ImageView getDefaultImage();

    protected abstract void prepareViews();

    /**
     * Set only by destroy; read by ImageLoadListener and BannerImageListener to drop late image
     * results.
     */
    boolean destroyed = false;

    /**
     * Options used for both icon and banner image loads started by BannerAdListener.
     */
    DisplayImageOptions displayOptions = new DisplayImageOptions.Builder()
            .cacheInMemory(true).cacheOnDisk(true)
            .bitmapConfig(Bitmap.Config.RGB_565).build();

    final public void loadAd() {
        boolean isNetworkAvailable = NetworkUtils.isNetworkAvailable(AppLockApplication.getContext()); // 是否有网络ok
        // AdConfig.init runs before isEnabled so the enabled check reads initialized config.
        AdConfig.init();
        boolean enabled = AdConfig.isEnabled(getAdType());
        Logger.info(TAG, "base ad load..:" + getAdType().toString());
        // Without network or with the placement disabled nothing is requested and no callback
        // comes, so the views keep the state BannerAdView set after inflation.
        if (isNetworkAvailable && enabled) {
            AdManager.getInstance().loadAd(getAdType(), new BannerAdListener(this));
        }
    }

    /**
     * The manager detaches the callback before the flag is set, so results arriving afterwards
     * have no listener to reach.
     */
    final public void destroy() {
        AdManager.getInstance().destroyAd(getAdType());
        destroyed = true;
    }

    ImageLoader imageLoader = ImageLoader.getInstance();

}
