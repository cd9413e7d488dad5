/*
 * Keeps one process-wide Google interstitial and decides when to show or reload it, receiving the
 * ad's events through this class. preload and showIfLoaded both rebuild and request the ad when it
 * is older than 40 minutes or a() returns false. showIfLoaded shows a loaded ad at most once every
 * 5 minutes and then swaps in a fresh instance.
 */
package com.syrania.applock.ad;

import android.app.Application;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

public final class InterstitialManager extends AdListener {

	private static InterstitialManager instance;
	private InterstitialAd interstitialAd;
	private long lastLoadedTime;
	private long lastShownTime;
	private boolean requesting = false;
	private Application application;

	private InterstitialManager(Application application) {
		this.application = application;
	}

	private void createAd() {
		interstitialAd = new InterstitialAd(application);
		interstitialAd.a("ADMOB_INTERSTITIAL_UNIT_ID");
		interstitialAd.a(this);
	}

	public static synchronized InterstitialManager getInstance(Application application) {
		if (instance == null) {
			instance = new InterstitialManager(application);
		}
		return instance;
	}

	public boolean showIfLoaded() {
		if (requesting) {
			return false;
		}

		boolean success = false;
		long time = System.currentTimeMillis();
		// Example: if an ad was shown at t, a call at t plus 3 minutes returns false without
		// loading anything.
		if (time - lastShownTime < 1000L * 60 * 5) {
			//封面太频繁了
			return false;
		}

		if (time - lastLoadedTime > 1000L * 60 * 40 || !interstitialAd.a()) {
			createAd();
			requestAd();
		} else {
			//以往加载的成功
			interstitialAd.b();
			lastShownTime = time;
			success = true;
			// The shown ad is not reused; the new instance waits for the next call to request it.
			createAd();
		}
		return success;
	}

	public void preload() {
		if (requesting) return;
		if ((System.currentTimeMillis() - lastLoadedTime > 1000L * 60 * 40) ||
				!interstitialAd.a()) {
			createAd();
			requestAd();
		}
	}

	private void requestAd() {
		try {
			interstitialAd.a(new AdRequest.Builder().a());
			// Set only after the request call returns; if the call throws, the ad is rebuilt and
			// requesting stays false.
			requesting = true;
		} catch (Throwable th) {
			createAd();
		}
	}

	@Override
	public void d() {

	}

	@Override
	public void a(int errorCode) {
		requesting = false;
	}

	@Override
	public void e() {
		requesting = false;
		// The 40-minute age checks are measured from this time.
		lastLoadedTime = System.currentTimeMillis();
	}

	@Override
	public void a() {

	}

	@Override
	public void f() {

	}
}
