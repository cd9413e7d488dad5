/*
 * Click action for ads built from business data. It logs the click under the ad name, then either
 * starts an APK download or launches the intent from the application context.
 */
package com.syrania.applock.ad.business;

import android.content.Intent;

import com.apkdownload.core.ApkDownloader;
import com.syrania.applock.AppLockApplication;
import com.syrania.applock.ad.AdPlacement;
import com.syrania.applock.mgr.AppLockManager;
import com.syrania.applock.mgr.ManagerRegistry;
import com.syrania.applock.sdk.Analytics;
import com.syrania.applock.util.StringUtils;
import com.fg.applock.R;

/**
 * An ad that yields an Intent.
 */
final class IntentAdAction implements AdAction {

	private AdPlacement placement;
	private Intent intent;
	private String adName;

	public IntentAdAction(AdPlacement placement, Intent intent, String adName) {
		this.placement = placement;
		this.intent = intent;
		this.adName = adName;
	}

	// no throw, no crash
	@Override
	public final void performClick() {
		// A null placement or intent ends the click without logging.
		if (placement == null || intent == null) {
			return;
		}
		Analytics.logEvent(AppLockApplication.getAppContext(), "adcli_business", adName + "_cli");

		String intentUrl = intent.getDataString();
		// Downloading needs all three: a data string starting with http, the boolean extra
		// download set, and a non-empty fpkg extra. Otherwise the intent is launched as an
		// activity.
		if (null != intentUrl && intentUrl.startsWith("http") && intent.getBooleanExtra("download", false)) {
			String pkg = intent.getStringExtra("fpkg");
			if (!StringUtils.isEmpty(pkg)) {
				ApkDownloader.startDownload(pkg,
					intentUrl, this.adName,
					AppLockApplication.getAppContext().getString(R.string.update_notify_des));
				return;
			}
		}

		// prevent crash
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		try {
			// Lock suppression for 1000 ms runs only if startActivity returns; any throwable from
			// either call is swallowed.
			AppLockApplication.getAppContext().startActivity(intent);
			((AppLockManager) ManagerRegistry.get("mgr_applocker")).suppressLock(1000L);
		} catch (Throwable t) {
			// prevent crush for wrong apk url
		}
	}
}
