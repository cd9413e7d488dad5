/*
 * Loads Google native ads for one placement, sending both native formats and load events to three
 * listener objects that write back into this banner's package-private fields. doLoad starts one
 * request at a time. The listeners clear loading, store the ad and its view and call the callback,
 * and detach releases what they stored.
 */
package com.syrania.applock.ad;

import android.view.View;

import com.syrania.applock.AppLockApplication;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.formats.NativeAd;
import com.google.android.gms.ads.formats.NativeAdOptions;
import com.google.android.gms.ads.formats.NativeAdView;
import com.google.android.gms.ads.formats.NativeAppInstallAd;
import com.google.android.gms.ads.formats.NativeAppInstallAdView;
import com.google.android.gms.ads.formats.NativeContentAd;

import java.util.HashMap;

public final class AdmobNativeBanner extends AbstractAd {

	/**
	 * Only three placements have a unit id; any other placement maps to null.
	 */
	private static HashMap<AdPlacement, String> placementIds = new HashMap<AdPlacement, String>();
	static {
		placementIds.put(AdPlacement.CHARGE_BANNER, "ADMOB_CHARGE_BANNER_UNIT_ID");
		placementIds.put(AdPlacement.LOCK_BANNER, "ADMOB_LOCK_BANNER_UNIT_ID");
		placementIds.put(AdPlacement.OPT_BANNER, "ADMOB_OPT_BANNER_UNIT_ID");
	}

	/**
	 * Set by doLoad and cleared by whichever listener answers; while it is true, further loads are
	 * skipped.
	 */
	boolean loading;
	NativeAdView adView;
	NativeAd nativeAd;

	@Override
	protected Object createAd(AdPlacement placement) {
		return placementIds.get(placement);
	}

	public AdmobNativeBanner(AdPlacement placement) {
		super(placement);
	}

	@Override
	protected void doLoad() {
		// Intruder and boost placements have no unit id here, so they never reach the loader.
		if (adType == AdPlacement.INTRUDER_BANNER || adType == AdPlacement.BOOST_BANNER || loading) {
			return;
		}
		loading = true;
		AdLoader.Builder builder = new AdLoader.Builder(AppLockApplication.getContext(), (String) adObject);
		builder.a(new AdmobInstallListener(this));
		builder.a(new AdmobContentListener(this));
		// Both format listeners are registered, so either served format is handled.
		AdLoader adLoader = builder.a(new AdmobAdListener(this)).a(new NativeAdOptions.Builder().b(0).a()).a();
		adLoader.a(new AdRequest.Builder().a());
	}

	@Override
	protected void bindView(View clickView) {
		//广告数据和View是绑定的,所以不需要另外给clickView绑定事件
	}

	@Override
	protected void onReady(boolean allowReload) {

	}

	@Override
	public void detach() {
		super.detach();
		if (nativeAd instanceof NativeAppInstallAd) {
			NativeAppInstallAd installAd = (NativeAppInstallAd) nativeAd;
			// This is the same check that chose the media view at load time; the media view is
			// unbound and the ad rebound before k() is called.
			if (installAd.j().b()) {
				if (adView instanceof NativeAppInstallAdView) {
					((NativeAppInstallAdView) adView).setMediaView(null);
					((NativeAppInstallAdView) adView).setNativeAd(installAd);
				}
			}
			installAd.k();
		} else if (nativeAd instanceof NativeContentAd) {
			((NativeContentAd) nativeAd).h();
		}
		nativeAd = null;
		adView = null;
	}

}
