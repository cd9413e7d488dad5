/*
 * Process-wide singleton that holds one business ad per placement, refilled by AdLoadTask on a
 * background executor. loadAds clears the map and starts a load. The loading flag, set here and
 * cleared by the task, makes loadAds, clearAds and getAd skip the map while a load runs. getAd
 * returns the stored ad unless its intent names an installed app in the "fpkg" extra, and
 * otherwise falls back to a default ad from DefaultAdHelper.
 */
package com.syrania.applock.ad.business;

import android.content.Intent;
import android.graphics.Bitmap;

import com.syrania.applock.AppExecutors;
import com.syrania.applock.AppLockApplication;
import com.syrania.applock.ad.AdPlacement;
import com.syrania.applock.util.AdImageUtils;
import com.syrania.applock.util.StringUtils;
import com.nostra13.universalimageloader.core.DisplayImageOptions;

import java.util.HashMap;
import java.util.concurrent.ArrayBlockingQueue;

import org.json.JSONObject;

public class BusinessAdManager {
	private static BusinessAdManager instance;

	private int lastStatus = -2;
	private BusinessAdManager() {}

	public static BusinessAdManager getInstance() {
		if (instance == null) {
			synchronized (BusinessAdManager.class) {
				if (instance == null) {
					instance = new BusinessAdManager();
				}
			}
		}
		return instance;
	}


	protected ArrayBlockingQueue<BusinessAd> adQueue = new ArrayBlockingQueue<>(6);

	HashMap<AdPlacement, BusinessAd> adsByPlacement = new HashMap<>();

	// synchronize ad loading task
	boolean loading;

	DisplayImageOptions imageOptions = new DisplayImageOptions.Builder()
		.cacheInMemory(true)
		.cacheOnDisk(true)
		// RGB_565 does not have alpha channel
		.bitmapConfig(Bitmap.Config.RGB_565)
		.build();

	public final void loadAds(JSONObject obj) {
		// A call made while a load is running is dropped, including its JSON.
		if (!loading) {
			loading = true;
			adsByPlacement.clear();

			AppExecutors.execute(new AdLoadTask(this, obj));
		}
	}
	public final void clearAds() {
		if (!loading) {
			adsByPlacement.clear();
		}
	}

	public final BusinessAd getAd(AdPlacement adPlacement) {
		BusinessAd ret = null;
		if (!loading) {
			ret = adsByPlacement.get(adPlacement);
			if (ret != null) {
				Intent ai = ret.intent;
				//检测intent 合法性
				if (null != ai) {
					String pkg = ai.getStringExtra("fpkg");
					if (StringUtils.isEmpty(pkg)
							|| !AdImageUtils.isAppInstalled(AppLockApplication.getAppContext(), pkg)) {
						return ret;
					}
				}
				// An ad with no intent, or whose fpkg app is installed, is removed so later calls
				// go straight to a default ad.
				adsByPlacement.remove(adPlacement);
				ret=null;//动态检测广告合法性
			}
		}

		if (ret == null) {
			ret = DefaultAdHelper.pickDefaultAd(adPlacement);
		}

		return ret;
	}
}
