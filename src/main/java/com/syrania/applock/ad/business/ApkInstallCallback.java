/*
 * Runnable queued by ApkInstallAd after a market-link click, holding that ad and a context; its
 * run method has an empty body.
 */
package com.syrania.applock.ad.business;

import android.content.Context;

final class ApkInstallCallback implements Runnable {
	final ApkInstallAd ad;
	final Context context;

	ApkInstallCallback(ApkInstallAd ad, Context context) {
		this.ad = ad;
		this.context = context;
	}

	@Override
	public final void run() {
		// no work is done here
	}
}
