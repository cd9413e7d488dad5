package com.syrania.applock.ad.business;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.syrania.applock.AppLockApplication;
import com.syrania.applock.sdk.Analytics;
import com.syrania.applock.util.AdImageUtils;

import java.util.Locale;

/**
 * An Ad that open a market link
 *
 */
class MarketLinkAd implements AdAction {

	protected String adName;

	// package name of the advertised app
	protected String packageName;

	public MarketLinkAd(String adName, String packageName) {
		this.adName = adName;
		this.packageName = packageName;
	}

	@Override
	public void performClick() {
		Context ctx = AppLockApplication.getAppContext();

		// 点击后打开对应的 google play link, 优先用 google play 打开，其次用浏览器
		Intent intent = new Intent(Intent.ACTION_VIEW);
		String link = String.format(Locale.ENGLISH, "market://details?id=%s&referrer=utm_source=batterysaver", packageName);
		intent.setData(Uri.parse(link));
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

		boolean opened = false;
		if (AdImageUtils.isAppInstalled(ctx, "com.android.vending")) {
			intent.setPackage("com.android.vending");
			try {
				ctx.startActivity(intent);
				opened = true;
			} catch (Exception e) {
				// fallthru
			}
		}

		if (!opened) {
			// fallback to browser + link to market detail
			String url = String.format(Locale.ENGLISH, "http://play.google.com/store/apps/details?id=%s", packageName);
			AdImageUtils.openUrl(url, ctx);
		}

		Analytics.logAdEvent(AppLockApplication.getAppContext(), "adcli_bg", adName + "_cli");
	}
}
