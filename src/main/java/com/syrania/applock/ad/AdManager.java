/*
 * Singleton that chooses, per placement, between a direct ad and a fallback ad, keeps one cached
 * instance of each per placement, and routes load, show and teardown to the chosen one. loadAd
 * records the choice in shownModes, so showAd binds nothing for a placement until a load or
 * request has run for it. destroyAd detaches both ads and resets the mode. requestAd allows one
 * extra load per placement, counted in requestCounts, which loadAd resets to zero. initSdk sets up
 * the ad SDK once and readies the lock-banner direct ad.
 */
package com.syrania.applock.ad;

import android.content.Context;
import android.graphics.Bitmap;
import android.preference.PreferenceManager;
import android.view.View;

import com.syrania.applock.AppLockApplication;
import com.syrania.applock.util.StringUtils;
import com.briratia.Ad;
import com.briratia.EtapAdConfig;
import com.briratia.EtapLib;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.HashMap;
import java.util.Random;

/**
 * AD 管理器
 */
public final class AdManager {
	/**
	 * Created lazily under the class lock in getInstance.
	 */
	private static AdManager INSTANCE;

	/**
	 * Set false in the constructor and never changed here; it is only passed through to startLoad
	 * and onReady.
	 */
	private boolean allowReload;

	private boolean loadConfig = false;
	private int ratioCap = 100;
	/**
	 * Percentage of loads that go to the direct ad; 0 when the preference is unset or negative.
	 */
	private int directAdThreshold = 0;

	private HashMap<AdPlacement, AbstractAd> directAds;
	private HashMap<AdPlacement, AbstractAd> fallbackAds;
	/**
	 * Per placement: 0 means the direct ad was chosen, 1 the fallback, and -1 destroyed; showAd
	 * treats a missing entry like -1.
	 */
	private HashMap<AdPlacement, Integer> shownModes;
	/**
	 * Number of requestAd calls that started a load since the last loadAd for that placement.
	 */
	private HashMap<AdPlacement, Integer> requestCounts;

	private Random random = new Random();
	private final DisplayImageOptions imageOptions;

	private AdManager() {

		allowReload = false;

		directAds = new HashMap<AdPlacement, AbstractAd>();
		fallbackAds = new HashMap<AdPlacement, AbstractAd>();
		shownModes = new HashMap<AdPlacement, Integer>();
		requestCounts = new HashMap<AdPlacement, Integer>();
		imageOptions = new DisplayImageOptions.Builder().cacheInMemory(true)
				.cacheOnDisk(true).bitmapConfig(Bitmap.Config.RGB_565)
				.build();
		readPreferences();
	}

	public static synchronized AdManager getInstance() {
		if (AdManager.INSTANCE == null)
			AdManager.INSTANCE = new AdManager();
		return AdManager.INSTANCE;
	}

	/**
	 * 读取直投广告的百分比，未设置时为 0
	 */
	protected final void readPreferences() {
		// A missing key yields -1, which the next line clamps to 0, so by default every load
		// except the always-direct placements uses the fallback ad.
		int threshold = PreferenceManager.getDefaultSharedPreferences(
				AppLockApplication.getContext()).getInt("batmobi", -1);
		directAdThreshold = threshold < 0 ? 0 : threshold;
		ratioCap = 100;
	}

	public final synchronized void loadAd(AdPlacement type, AdCallback listener) {
		// Resetting here lets requestAd start exactly one more load after each loadAd.
		requestCounts.put(type, 0);
		// Intruder and boost banners always go direct; others go direct when the draw 0..99 is
		// below the threshold, e.g. a threshold of 20 sends draws 0..19 (about 20%) direct.
		boolean useDirectAd = type == AdPlacement.INTRUDER_BANNER || type == AdPlacement.BOOST_BANNER
				|| random.nextInt(100) < directAdThreshold;

		// true maps to case 0 (direct) and false to case 1 (fallback), matching the values stored
		// in shownModes.
		switch (useDirectAd ? 0 : 1) {
		case 1:

			shownModes.put(type, 1);
			AbstractAd ad = fallbackAds.get(type);
			if (null == ad) {
				ad = createFallback(type);
				fallbackAds.put(type, ad);
			}
			ad.startLoad(listener, allowReload);
			break;
		case 0:

			shownModes.put(type, 0);
			AbstractAd ad1 = directAds.get(type);
			if (null == ad1) {
				ad1 = createDirect(type);
				directAds.put(type, ad1);
			}
			ad1.startLoad(listener, allowReload);
			break;
		}

	}

	/**
	 * Binds the ad chosen by the last loadAd or requestAd for this placement into the container;
	 * does nothing when the mode is missing or -1, or when no ad is cached.
	 */
	public final void showAd(AdPlacement type, View container) {
		Integer mode = shownModes.get(type);
		int result = -1;
		if (null != mode)
			result = mode;
		switch (result) {
		case 1:

			AbstractAd ad = fallbackAds.get(type);
			if (null != ad)
				ad.bindView(container);
			break;
		case 0:

			AbstractAd ad1 = directAds.get(type);
			if (null != ad1) {
				ad1.bindView(container);
			}
			break;
		default:
			break;
		}
	}

	/**
	 * Both cached ads are detached because either may have been used for this placement; the ads
	 * stay cached for reuse by a later load.
	 */
	public final void destroyAd(AdPlacement type) {
		AbstractAd ad = directAds.get(type);
		if (null != ad)
			ad.detach();
		ad = fallbackAds.get(type);
		if (null != ad) {
			ad.detach();
		}
		shownModes.put(type, -1);
	}

	/**
	 * Returns false without loading when a load was already requested since the last loadAd, or
	 * when mode 0 is asked for a boost or intruder banner. Otherwise it bumps the count and loads:
	 * mode 0 the fallback ad, mode 1 the direct ad; any other mode still counts and returns true.
	 */
	public final boolean requestAd(AdPlacement type, AdCallback listener,
			int mode) {
		Integer count = requestCounts.get(type);
		if (null == count)
			count = 0;
		if (count > 0)
			return false;
		if (mode == 0
				&& (type == AdPlacement.BOOST_BANNER || type == AdPlacement.INTRUDER_BANNER))
			return false;
		requestCounts.put(type, count + 1);
		if (mode == 0) {

			fireFallbackRequest(type, listener);
		} else if (mode == 1) {

			fireDirectRequest(type, listener);
		}
		return true;
	}

	/**
	 * 初始化广告平台的sdk
	 */
	public final synchronized void initSdk() {
		// loadConfig makes the SDK setup run once per process, even if initSdk is called again.
		if (!loadConfig) {
			Context context = AppLockApplication.getContext();
			EtapAdConfig config = new EtapAdConfig();
			config.setAdsNum(50);
			config.setCreatives(Ad.AD_CREATIVE_SIZE_1200x627);
			config.setChannel("YOUR_ETAP_CHANNEL_ID");

			EtapLib.init(context, "YOUR_ETAP_APP_KEY", config);
			loadConfig = true;
			// After setup, the lock banner's direct ad is created if needed, cached in directAds
			// and told it is ready.
			AdPlacement type = AdPlacement.LOCK_BANNER;
			if (loadConfig) {
				AbstractAd ad = directAds.get(type);
				if (null == ad) {
					ad = createDirect(type);
					directAds.put(type, ad);
				}
				ad.onReady(allowReload);
			}
		}
	}

	private void fireFallbackRequest(AdPlacement type, AdCallback listener) {
		shownModes.put(type, 1);
		AbstractAd ad = fallbackAds.get(type);
		if (null == ad) {
			ad = createFallback(type);
			fallbackAds.put(type, ad);
		}
		ad.startLoad(listener, allowReload);
	}

	private void fireDirectRequest(AdPlacement type, AdCallback listener) {
		shownModes.put(type, 0);
		AbstractAd ad = directAds.get(type);
		if (null == ad) {
			ad = createDirect(type);
			directAds.put(type, ad);
		}
		ad.startLoad(listener, allowReload);
	}

	private AbstractAd createFallback(AdPlacement type) {
		return new AdmobNativeBanner(type);
	}

	private AbstractAd createDirect(AdPlacement type) {
		return new BatMobiNativeBanner(type);
	}

	/**
	 * Prefetches the image into the loader's caches with no listener; a string StringUtils.isEmpty
	 * rejects is skipped.
	 */
	protected final void loadImage(final String iconUrl) {
		if (!StringUtils.isEmpty(iconUrl))
			ImageLoader.getInstance().loadImage(iconUrl, imageOptions, null);
	}
}
