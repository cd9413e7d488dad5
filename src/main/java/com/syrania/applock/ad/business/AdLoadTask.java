/*
 * Background job that fills BusinessAdManager's per-placement ad map from JSON, either the object
 * it was given or, when that is null, the copy stored under "business_data" in the default shared
 * preferences. For each of three placements (lock, intruder and charge banner) it parses the
 * placement's link into an Intent and loads the banner and optional logo synchronously through the
 * shared ImageLoader with the manager's options. It then stores a BusinessAd whose click action is
 * an IntentAdAction. It ends by clearing the manager's loading flag, which loadAds set before
 * queuing it.
 */
package com.syrania.applock.ad.business;

import android.content.Intent;
import android.preference.PreferenceManager;

import com.syrania.applock.AppLockApplication;
import com.syrania.applock.ad.AdPlacement;
import com.syrania.applock.util.AdImageUtils;
import com.syrania.applock.util.StringUtils;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.net.URISyntaxException;

import org.json.JSONException;
import org.json.JSONObject;

final class AdLoadTask implements Runnable {

	// back references to the BusinessAdManager
	final BusinessAdManager manager;

	// the json data
	final JSONObject data;

	/**
	 * obj may be null; run then reads the saved copy from preferences instead.
	 */
	AdLoadTask(BusinessAdManager manager, JSONObject obj) {
		this.manager = manager;
		this.data = obj;
	}

	/**
	 * parseUri throws URISyntaxException on a malformed link, which run catches, skipping that
	 * placement. The component and selector named by the link are cleared and the browsable
	 * category added, so the intent resolves only through its action, data and categories.
	 */
	private static Intent parseAdLink(String link) throws URISyntaxException {
		Intent intent = Intent.parseUri(link, 0);
		intent.addCategory(Intent.CATEGORY_BROWSABLE);
		intent.setComponent(null);
		intent.setSelector(null);
		return intent;
	}

	@Override
	public final void run() {
		JSONObject data = this.data;

		// get the saved json data from the shared prefs
		if (data == null) {
			String s = PreferenceManager.getDefaultSharedPreferences(AppLockApplication.getAppContext())
				.getString("business_data", "");
			if (!StringUtils.isEmpty(s)) {
				try {
					// Bad JSON leaves data null, so no placement is loaded and the map stays as
					// loadAds left it, already cleared.
					data = new JSONObject(s);
				} catch (JSONException e) {
					// do nothing
				}
			}
		}

		if (data != null) {
			// the lock screen ad
 			{
				BusinessAd ba = new BusinessAd();
				// Each placement is read from the key given by its AdPlacement toString value. A
				// placement missing from the JSON is removed from the map. One that is present but
				// has no link, a bad link, no banner URL or a banner that fails to load is neither
				// added nor removed.
				JSONObject placement = data.optJSONObject(AdPlacement.LOCK_BANNER.toString());
				if (placement == null) {
					manager.adsByPlacement.remove(AdPlacement.LOCK_BANNER);
				} else {
					String link = placement.optString("link");
					if (!StringUtils.isEmpty(link)) {
						try {
							ba.intent = parseAdLink(link);
							if (ba.intent != null) {
								String banner = placement.optString("banner");
								if (!StringUtils.isEmpty(banner)) {
									// load the image as bitmap synchronously
									ba.banner = ImageLoader.getInstance().loadImageSync(banner, manager.imageOptions);
									// loadImageSync blocks this worker thread, and a null result
									// drops the whole ad for this placement.
									if (ba.banner != null) {
										String logo = placement.optString("logo");
										// Title and body are read only when a logo URL is present,
										// so an ad without a logo keeps a null title, which is
										// also the name passed to IntentAdAction.
										if (!StringUtils.isEmpty(logo)) {
											ba.logo = ImageLoader.getInstance().loadImageSync(logo, manager.imageOptions);
											JSONObject t = placement.optJSONObject("txt");
											if (t != null) {
												ba.title = t.optString("title");
												ba.body = t.optString("body");
											}
										}
										// open market links with Google Play when it is installed
										String ap = ba.intent.getPackage();
										if (StringUtils.isEmpty(ap)) {
											String dataString = ba.intent.getDataString();
											if (dataString != null && dataString.startsWith("market")) {
												if (AdImageUtils.isAppInstalled(AppLockApplication.getAppContext(), "com.android.vending")) {
													ap = "com.android.vending";
												}
												if (!StringUtils.isEmpty(ap)) {
													ba.intent.setPackage(ap);
												}
											}
										}
										// 3 is not among the type numbers DefaultAdHelper uses, so
										// it separates these ads from the default ones.
										ba.type = 3;
										ba.action = new IntentAdAction(AdPlacement.LOCK_BANNER, ba.intent, ba.title);
										manager.adsByPlacement.put(AdPlacement.LOCK_BANNER, ba);
									}
								}
							}
						} catch (URISyntaxException e) {
							// ignore
						}
					}
				}
			}
			{
				// Same steps as the lock banner block, keyed by INTRUDER_BANNER.
				BusinessAd ba = new BusinessAd();
				JSONObject placement = data.optJSONObject(AdPlacement.INTRUDER_BANNER.toString());
				if (placement == null) {
					manager.adsByPlacement.remove(AdPlacement.INTRUDER_BANNER);
				} else {
					String link = placement.optString("link");
					if (!StringUtils.isEmpty(link)) {
						try {
							ba.intent = parseAdLink(link);
							if (ba.intent != null) {
								String banner = placement.optString("banner");
								if (!StringUtils.isEmpty(banner)) {
									// load the image as bitmap synchronously
									ba.banner = ImageLoader.getInstance().loadImageSync(banner, manager.imageOptions);
									if (ba.banner != null) {
										String logo = placement.optString("logo");
										if (!StringUtils.isEmpty(logo)) {
											ba.logo = ImageLoader.getInstance().loadImageSync(logo, manager.imageOptions);
											JSONObject t = placement.optJSONObject("txt");
											if (t != null) {
												ba.title = t.optString("title");
												ba.body = t.optString("body");
											}
										}
										// open market links with Google Play when it is installed
										String ap = ba.intent.getPackage();
										if (StringUtils.isEmpty(ap)) {
											String dataString = ba.intent.getDataString();
											if (dataString != null && dataString.startsWith("market")) {
												if (AdImageUtils.isAppInstalled(AppLockApplication.getAppContext(), "com.android.vending")) {
													ap = "com.android.vending";
												}
												if (!StringUtils.isEmpty(ap)) {
													ba.intent.setPackage(ap);
												}
											}
										}
										ba.type = 3;
										ba.action = new IntentAdAction(AdPlacement.INTRUDER_BANNER, ba.intent, ba.title);
										manager.adsByPlacement.put(AdPlacement.INTRUDER_BANNER, ba);
									}
								}
							}
						} catch (URISyntaxException e) {
							// ignore
						}
					}
				}
			}
			{
				// Same steps again, keyed by CHARGE_BANNER.
				BusinessAd ba = new BusinessAd();

				JSONObject placement = data.optJSONObject(AdPlacement.CHARGE_BANNER.toString());
				if (placement == null) {
					manager.adsByPlacement.remove(AdPlacement.CHARGE_BANNER);
				} else {
					String link = placement.optString("link");
					if (!StringUtils.isEmpty(link)) {
						try {
							ba.intent = parseAdLink(link);
							if (ba.intent != null) {
								String banner = placement.optString("banner");
								if (!StringUtils.isEmpty(banner)) {
									// load the image as bitmap synchronously
									ba.banner = ImageLoader.getInstance().loadImageSync(banner, manager.imageOptions);
									if (ba.banner != null) {
										String logo = placement.optString("logo");
										if (!StringUtils.isEmpty(logo)) {
											ba.logo = ImageLoader.getInstance().loadImageSync(logo, manager.imageOptions);
											JSONObject t = placement.optJSONObject("txt");
											if (t != null) {
												ba.title = t.optString("title");
												ba.body = t.optString("body");
											}
										}
										// open market links with Google Play when it is installed
										String ap = ba.intent.getPackage();
										if (StringUtils.isEmpty(ap)) {
											String dataString = ba.intent.getDataString();
											if (dataString != null && dataString.startsWith("market")) {
												if (AdImageUtils.isAppInstalled(AppLockApplication.getAppContext(), "com.android.vending")) {
													ap = "com.android.vending";
												}
												if (!StringUtils.isEmpty(ap)) {
													ba.intent.setPackage(ap);
												}
											}
										}
										ba.type = 3;
										ba.action = new IntentAdAction(AdPlacement.CHARGE_BANNER, ba.intent, ba.title);
										manager.adsByPlacement.put(AdPlacement.CHARGE_BANNER, ba);
									}
								}
							}
						} catch (URISyntaxException e) {
							// ignore
						}
					}
				}
			}
		}

		// Cleared on every normal return, including when no data was found, so getAd and loadAds
		// stop skipping the map.
		manager.loading = false;
	}
}
