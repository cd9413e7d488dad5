/*
 * Click action for an app that may already be downloaded as an APK. When ApkStorage has the file,
 * clicking opens the system package installer on it and logs a click; otherwise it falls back to
 * MarketLinkAd's market link and queues an ApkInstallCallback.
 */
package com.syrania.applock.ad.business;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.syrania.applock.AppExecutors;
import com.syrania.applock.AppLockApplication;
import com.syrania.applock.sdk.Analytics;
import com.syrania.applock.util.storage.ApkStorage;

import java.io.File;

final class ApkInstallAd extends MarketLinkAd {

	public ApkInstallAd(String adName, String packageName) {
		super(adName, packageName);
	}

	@Override
	public final void performClick() {
		final Context ctx = AppLockApplication.getAppContext();

		// check if we have installer apk ready
		File apkFile = ApkStorage.getApkFile("com.atop.secret");

		// The file is looked up by a fixed package name, not by the packageName given to the
		// constructor.
		if (apkFile.exists()) {
			// trigger the installation
			Intent i = new Intent(Intent.ACTION_VIEW);
			i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			i.setDataAndType(Uri.fromFile(apkFile), "application/vnd.android.package-archive");
			try {
				ctx.startActivity(i);
			} catch (Exception e) {
				e.printStackTrace();
			}

			Analytics.logAdEvent(AppLockApplication.getAppContext(), "adcli_bg", adName + "_cli");
		} else {
			super.performClick();

			AppExecutors.execute(new ApkInstallCallback(this, ctx));
		}
	}
}
