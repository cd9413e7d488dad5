/*
 * Turns a loaded NativeAppInstallAd into a view for the banner that started the load, like the
 * content-ad listener but choosing between a media view and a still image. It clears the loading
 * flag. Only when a callback is waiting does it store the ad, inflate the layout for the
 * placement, bind the assets, call the callback with the view and keep that view on the banner.
 * The VideoController check made here is repeated in AdmobNativeBanner.detach, which unbinds the
 * media view when the check is true.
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
import com.google.android.gms.ads.VideoController;
import com.google.android.gms.ads.formats.MediaView;
import com.google.android.gms.ads.formats.NativeAd;
import com.google.android.gms.ads.formats.NativeAppInstallAd;
import com.google.android.gms.ads.formats.NativeAppInstallAdView;

import java.util.List;

final class AdmobInstallListener implements NativeAppInstallAd.OnAppInstallAdLoadedListener {

	final AdmobNativeBanner banner;

	AdmobInstallListener(AdmobNativeBanner banner) {
		this.banner = banner;
	}

	@Override
	public void a(NativeAppInstallAd nativeAppInstallAd) {
		banner.loading = false;
		if(banner.listener != null) {
			// Stored so that AdmobNativeBanner.detach can find it; with no callback waiting the ad
			// is dropped instead.
			banner.nativeAd = nativeAppInstallAd;

			if (banner.adType == AdPlacement.CHARGE_BANNER) {
				NativeAppInstallAdView adView = (NativeAppInstallAdView) LayoutInflater.from(AppLockApplication.getContext()).inflate(R.layout.admob_charge_install_view, null);
				// The controller from j() decides below which of the two image slots is used.
				VideoController videoController = nativeAppInstallAd.j();
				ImageView iv = adView.findViewById(R.id.admob_charge_image);

				MediaView mediaView = adView.findViewById(R.id.admob_charge_media);
				TextView titleTv = adView.findViewById(R.id.admob_charge_headline);
				TextView descTv = adView.findViewById(R.id.admob_charge_des);
				TextView callActionTv = adView.findViewById(R.id.admob_charge_action);
				View callActionView = adView.findViewById(R.id.admob_charge_ad_container);
				adView.setHeadlineView(titleTv);
				adView.setBodyView(descTv);
				adView.setCallToActionView(callActionView);
				// When b() is true the media view takes the slot and the still image is hidden.
				// Otherwise the image view is registered, the media view is hidden and the first
				// image, if any, is drawn. For a given ad only one of the two is registered.
				if (videoController.b()) {
					adView.setMediaView(mediaView);
					iv.setVisibility(View.GONE);
				} else {
					adView.setImageView(iv);
					mediaView.setVisibility(View.GONE);

					List<NativeAd.Image> images = nativeAppInstallAd.c();
					// An empty list leaves the image view with the layout's own content.
					if (images.size() > 0) {
						iv.setImageDrawable(images.get(0).a());
					}
				}
				titleTv.setText(nativeAppInstallAd.b());
				descTv.setText(nativeAppInstallAd.d());
				callActionTv.setText(nativeAppInstallAd.f());
				// Every asset is registered before setNativeAd binds the ad to the view.
				adView.setNativeAd(nativeAppInstallAd);
				// The callback runs before banner.adView is assigned, so code inside it still sees
				// the previous value.
				banner.listener.onAdResult(true, null, adView);
				banner.adView = adView;
			} else if (banner.adType == AdPlacement.LOCK_BANNER) {
				// The lock layout has no action text and puts the image from e() in logoIv.
				NativeAppInstallAdView adView = (NativeAppInstallAdView) LayoutInflater.from(AppLockApplication.getContext()).inflate(R.layout.admob_lock_install, null);
				VideoController videoController = nativeAppInstallAd.j();
				ImageView iv = adView.findViewById(R.id.admob_lock_banner_iv);
				ImageView logoIv = adView.findViewById(R.id.admob_lock_icon_iv);
				MediaView mediaView = adView.findViewById(R.id.admob_lock_media);
				TextView titleTv = adView.findViewById(R.id.admob_lock_title_tv);
				TextView descTv = adView.findViewById(R.id.admob_lock_desc_tv);
				View callActionView = adView.findViewById(R.id.admob_lock_action);
				adView.setHeadlineView(titleTv);
				adView.setBodyView(descTv);
				adView.setCallToActionView(callActionView);
				if (videoController.b()) {
					adView.setMediaView(mediaView);
					iv.setVisibility(View.GONE);
				} else {
					adView.setImageView(iv);
					mediaView.setVisibility(View.GONE);

					List<NativeAd.Image> images = nativeAppInstallAd.c();
					if (images.size() > 0) {
						iv.setImageDrawable(images.get(0).a());
					}
				}

				NativeAd.Image logo = nativeAppInstallAd.e();
				if (logo != null) {
					Drawable drawable = logo.a();
					if (drawable != null) {
						// Here the slot is registered as the icon view, while the content-ad lock
						// layout registers the same slot as the logo view. It stays unbound when
						// there is no drawable.
						adView.setIconView(logoIv);
						logoIv.setImageDrawable(drawable);
					}
				}

				titleTv.setText(nativeAppInstallAd.b());
				descTv.setText(nativeAppInstallAd.d());
				adView.setNativeAd(nativeAppInstallAd);
				banner.listener.onAdResult(true, null, adView);
				banner.adView = adView;
			} else if (banner.adType == AdPlacement.OPT_BANNER) {
				// Same steps as the charge layout, using the opt layout's ids.
				NativeAppInstallAdView adView = (NativeAppInstallAdView) LayoutInflater.from(AppLockApplication.getContext()).inflate(R.layout.admob_opt_install, null);
				VideoController videoController = nativeAppInstallAd.j();
				ImageView iv = adView.findViewById(R.id.admob_opt_banner_iv);
				MediaView mediaView = adView.findViewById(R.id.admob_opt_media);
				TextView titleTv = adView.findViewById(R.id.admob_opt_title_tv);
				TextView descTv = adView.findViewById(R.id.admob_opt_mummary_tv);
				TextView callActionTv = adView.findViewById(R.id.admob_opt_contentad_action);
				View callActionView = adView.findViewById(R.id.admob_opt_action);
				adView.setHeadlineView(titleTv);
				adView.setBodyView(descTv);
				adView.setCallToActionView(callActionView);
				if (videoController.b()) {
					adView.setMediaView(mediaView);
					iv.setVisibility(View.GONE);
				} else {
					adView.setImageView(iv);
					mediaView.setVisibility(View.GONE);

					List<NativeAd.Image> images = nativeAppInstallAd.c();
					if (images.size() > 0) {
						iv.setImageDrawable(images.get(0).a());
					}
				}
				titleTv.setText(nativeAppInstallAd.b());
				descTv.setText(nativeAppInstallAd.d());
				callActionTv.setText(nativeAppInstallAd.f());
				adView.setNativeAd(nativeAppInstallAd);
				banner.listener.onAdResult(true, null, adView);
				banner.adView = adView;
			}
			// Other placements build no view and call no callback, yet the ad stays stored on the
			// banner.
			Logger.info("AdmobNativeAd", "loaded: install " + banner.adType);
		}
	}
}
