/*
 * Picks a built-in fallback ad when no business ad is available. It walks one of two fixed orders
 * of ad type numbers, chosen by AdConfig, and maps each to a package and a preference key. It
 * keeps only the types that are not disabled in preferences, not repeated and, except on the
 * charge banner, whose app is not installed. One candidate is then drawn at random with near-equal
 * weights and turned into a BusinessAd with a MarketLinkAd or ApkInstallAd click action; null is
 * returned when no candidate survives.
 */
package com.syrania.applock.ad.business;

import android.content.Context;
import android.text.TextUtils;
import android.util.Pair;

import com.syrania.applock.AppLockApplication;
import com.syrania.applock.AppPrefs;
import com.syrania.applock.ad.AdConfig;
import com.syrania.applock.ad.AdPlacement;
import com.syrania.applock.util.AdImageUtils;
import com.syrania.applock.util.Logger;
import com.fg.applock.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

/**
 * The helper class that provides default ads when business ad is not ready.
 */
public final class DefaultAdHelper {

	// candidate ad types when the primary order is enabled
	private static final int[] primaryOrder = new int[]{0, 4, 5, 2, 6, 7};

	// candidate ad types otherwise
	private static final int[] fallbackOrder = new int[]{4, 6, 2, 7};

	private static Random random = new Random();

	public static BusinessAd pickDefaultAd(AdPlacement adPlacement) {
		Context ctx = AppLockApplication.getAppContext();
		List<Integer> adTypes = new ArrayList<>();

		// The returned instance is discarded; only the static check below picks the order.
		AdConfig.getInstance();
		int[] searchOrder;
		if (AdConfig.isPrimaryOrderEnabled()) {
			searchOrder = primaryOrder;
		} else {
			searchOrder = fallbackOrder;
		}

		String pkg = null;
		String key = "";
		for (int adType : searchOrder) {
			switch (adType) {
				case 0:
					pkg = "com.trigtech.privateme";
					key = "privateme";
					break;
				case 1:
					pkg = "com.syrania.i";
					key = "wifi";
					break;
				case 2:
					pkg = "5star";
					key = "fivestar";
					break;
				case 4:
					pkg = "com.syrania.battery";
					key = "batterysaver";
					break;
				case 5:
					pkg = "com.trigtech.cloneit";
					key = "cloneit";
					break;
				case 6:
					pkg = "com.syrania.videoplayer";
					key = "mvplayer";
					break;
				case 7:
					pkg = "com.atop.secret";
					key = "keep_secret";
					break;
				default:
					pkg = "5star";
					key = "";
					break;
			}

			// 检测出任何一个不满足就继续下一个
			if (AppPrefs.getInstance().getBoolean("DefaultAd_" + key)) {
				// A type is skipped when its preference DefaultAd_<key> is true, e.g.
				// DefaultAd_batterysaver for type 4.
				continue;
			}

			// prevent the repeating of same ad type
			if (adTypes.contains(adType)) {
				continue;
			}


			// Apps already installed are skipped, except on the charge banner, which keeps them.
			// Type 2 checks the name 5star like any package.
			if (!TextUtils.isEmpty(pkg)
					&& adPlacement != AdPlacement.CHARGE_BANNER
					&& AdImageUtils.isAppInstalled(ctx, pkg)) {
				continue;
			}

			adTypes.add(adType);
		}


		BusinessAd ba = null;
		if (!adTypes.isEmpty()) {
			List<Pair<Integer, Integer>> weights = new ArrayList<>();
			// evenly distribute the pick weights
			final int perWeight = 100 / adTypes.size();

			// cumulative bounds; the last one is always 100
			for (int i=0;i<adTypes.size();i++) {
				int adType = adTypes.get(i);
				// The last bound is forced to 100 so the integer remainder goes to the last type;
				// with three types perWeight is 33 and the bounds are 33, 66, 100.
				if (i == adTypes.size() - 1) {
					weights.add(new Pair<>(adType, 100));
				} else {
					weights.add(new Pair<>(adType, (i + 1) * perWeight));
				}
			}

			// pick a certain entry according the weights
			int pv = random.nextInt(100);
			for (int i=0;i<adTypes.size();i++) {
				int adType = adTypes.get(i);
				if (pv < weights.get(i).second) {
					// the charge screen takes the first candidate instead of the 5star ad
					if (adPlacement == AdPlacement.CHARGE_BANNER && adType == 2) {
						// If the first candidate is itself 2, the 5star ad is still built.
						adType = adTypes.get(0);
					}
					// construct and return a default ad according to the ad type
					switch (adType) {
						// BatterySaver
						case 4: {
							ba = new BusinessAd(adType, "BatterySaver", "com.syrania.battery", R.drawable.default_ad_battery);
							ba.action = new MarketLinkAd("BatterySaver", ba.packageName);
							break;
						}
						// PrivateMe
						case 0: {
							ba = new BusinessAd(adType, "PrivateMe", "com.trigtech.privateme", R.drawable.default_ad_privateme);
							ba.action = new MarketLinkAd("PrivateMe", ba.packageName);
							break;
						}
						// PowerWifi
						case 1: {
							ba = new BusinessAd(adType, "PowerWifi", "com.syrania.i", R.drawable.default_ad_wifi);
							ba.action = new MarketLinkAd("PowerWifi", ba.packageName);
							break;
						}
						// CloneIt
						case 5: {
							ba = new BusinessAd(adType, "CLONEiT", "com.trigtech.cloneit", R.drawable.default_ad_cloneit);
							ba.action = new MarketLinkAd("CLONEiT", ba.packageName);
							break;
						}
						// MV Player
						case 6: {
							ba = new BusinessAd(adType, "MVPlayer", "com.syrania.videoplayer", R.drawable.default_ad_mv);
							ba.action = new MarketLinkAd("MVPlayer", ba.packageName);
							break;
						}
						// keep secret
						case 7: {
							// Only this type uses ApkInstallAd and sets a title and body from
							// string resources.
							ba = new BusinessAd(adType, "KeepSecret", "com.atop.secret", R.mipmap.keep_secret_promotion);
							ba.action = new ApkInstallAd("KeepSecret", ba.packageName);

							ba.title = ctx.getString(R.string.app_promotion_title);
							ba.body = ctx.getString(R.string.app_promotion_desc);

							break;
						}
						// the 5star
						case 2:
						default: {
							// The 5star action opens the market page of this app's own package,
							// not a package named 5star.
							ba = new BusinessAd(adType, "5star", "5star", R.drawable.def_ad_5stars);
							ba.action = new MarketLinkAd("5star", ctx.getPackageName());
							break;
						}
					}
					// Stops at the first bound above pv, so exactly one ad is built.
					break;
				}
			}
		}

		Logger.debug("DefaultAdHelper", "default ad is: %s", ba);

		// Null when every type in the order was filtered out.
		return ba;
	}
}
