/*
 * Turns a loaded NativeContentAd into a ready view for the banner that started the load. It always
 * clears the banner's loading flag. Only when a callback is waiting does it store the ad, inflate
 * the layout for the banner's placement, bind the headline, body, image and action views, and pass
 * the view to the callback with null ad data. The finished view is kept on the banner so that
 * detach can reach it.
 */
package com.syrania.applock.ad;

import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.syrania.applock.AppLockApplication;
import com.syrania.applock.util.Logger;
import com.fg.applock.R;
import com.google.android.gms.ads.formats.NativeAd;
import com.google.android.gms.ads.formats.NativeContentAd;
import com.google.android.gms.ads.formats.NativeContentAdView;

import java.util.List;

final class AdmobContentListener implements NativeContentAd.OnContentAdLoadedListener {

	final AdmobNativeBanner banner;

	AdmobContentListener(AdmobNativeBanner banner) {
		this.banner = banner;
	}

	@Override
	public void a(NativeContentAd contentAd) {
		banner.loading = false;
		// With no callback waiting, the ad is neither stored nor shown; it is simply dropped.
		if (banner.listener != null) {
			// Stored before the view is built so that AdmobNativeBanner.detach finds it and calls
			// h() on it.
			banner.nativeAd = contentAd;
			if (banner.adType == AdPlacement.CHARGE_BANNER) {
				NativeContentAdView adView = (NativeContentAdView) LayoutInflater.from(AppLockApplication.getContext()).inflate(R.layout.admob_charge_content_view, null);
				ImageView iv = adView.findViewById(R.id.admob_charge_image);
				TextView titleTv = adView.findViewById(R.id.admob_charge_headline);
				TextView descTv = adView.findViewById(R.id.admob_charge_des);
				TextView callActionTv = adView.findViewById(R.id.admob_charge_action);
				// The container, not the action text, is registered as the call-to-action view, so
				// a tap anywhere inside it counts as the ad's action.
				View callActionView = adView.findViewById(R.id.admob_charge_ad_container);
				adView.setImageView(iv);
				adView.setHeadlineView(titleTv);
				adView.setBodyView(descTv);
				adView.setCallToActionView(callActionView);

				List<NativeAd.Image> images = contentAd.c();
				// Only the first image is shown; an empty list leaves the layout's own image in
				// place.
				if (images.size() > 0) {
					iv.setImageDrawable(images.get(0).a());
				}

				titleTv.setText(contentAd.b());
				descTv.setText(contentAd.d());
				callActionTv.setText(contentAd.f());
				// setNativeAd comes after every asset view is registered, because it binds the ad
				// to the views set so far.
				adView.setNativeAd(contentAd);
				// This source passes no NativeAdData, so callers get only the view.
				banner.listener.onAdResult(true, null, adView);
				banner.adView = adView;
			} else if (banner.adType == AdPlacement.LOCK_BANNER) {
				NativeContentAdView adView = (NativeContentAdView) LayoutInflater.from(AppLockApplication.getContext()).inflate(R.layout.admob_lock_content, null);
				ImageView iv = adView.findViewById(R.id.admob_lock_banner_iv);
				ImageView logoIv = adView.findViewById(R.id.admob_lock_icon_iv);
				TextView titleTv = adView.findViewById(R.id.admob_lock_title_tv);
				TextView descTv = adView.findViewById(R.id.admob_lock_desc_tv);
				View callActionView = adView.findViewById(R.id.admob_lock_action);
				adView.setImageView(iv);
				adView.setHeadlineView(titleTv);
				adView.setBodyView(descTv);
				adView.setCallToActionView(callActionView);

				List<NativeAd.Image> images = contentAd.c();
				if (images.size() > 0) {
					iv.setImageDrawable(images.get(0).a());
				}

				NativeAd.Image logo = contentAd.e();
				if (logo != null) {
					Drawable drawable = logo.a();
					// The logo view is registered only when a drawable exists, so an absent logo
					// leaves the slot unbound.
					if (drawable != null) {
						adView.setLogoView(logoIv);
						logoIv.setImageDrawable(drawable);
					}
				}
				titleTv.setText(contentAd.b());
				descTv.setText(contentAd.d());
				adView.setNativeAd(contentAd);
				banner.listener.onAdResult(true, null, adView);
				banner.adView = adView;
			} else if (banner.adType == AdPlacement.OPT_BANNER) {
				NativeContentAdView adView = (NativeContentAdView) LayoutInflater.from(AppLockApplication.getContext()).inflate(R.layout.admob_opt_content, null);
				ImageView iv = adView.findViewById(R.id.admob_opt_banner_iv);
				TextView titleTv = adView.findViewById(R.id.admob_opt_title_tv);
				TextView descTv = adView.findViewById(R.id.admob_opt_mummary_tv);
				TextView callActionTv = adView.findViewById(R.id.admob_opt_contentad_action);
				View callActionView = adView.findViewById(R.id.admob_opt_action);
				adView.setImageView(iv);
				adView.setHeadlineView(titleTv);
				adView.setBodyView(descTv);
				adView.setCallToActionView(callActionView);

				List<NativeAd.Image> images = contentAd.c();
				if (images.size() > 0) {
					iv.setImageDrawable(images.get(0).a());
				}

				titleTv.setText(contentAd.b());
				descTv.setText(contentAd.d());
				callActionTv.setText(contentAd.f());
				adView.setNativeAd(contentAd);
				banner.listener.onAdResult(true, null, adView);
				banner.adView = adView;
			}
			// For any other placement no view is built and the callback is not called, though the
			// ad was stored and this log still runs.
			Logger.info("AdmobNativeAd", "loaded: content " + banner.adType);
		}
	}
}
