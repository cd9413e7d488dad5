/*
 * Intruder-screen banner that binds AbstractBannerAd to views found by id inside one container.
 * When an ad is shown, it hides the ad_banner_fb view and cross-fades: the ad area fades in over
 * 500 ms while the default view fades out over 600 ms. ShowAnimListener makes the ad area visible
 * at the start, and HideAnimListener hides the default view at the end. Shown and click events are
 * logged.
 */
package com.syrania.applock.ad.business;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.syrania.applock.AppLockApplication;
import com.syrania.applock.ad.AdPlacement;
import com.syrania.applock.sdk.Analytics;
import com.fg.applock.R;

public final class IntruderBannerAd extends AbstractBannerAd {

	private ViewGroup container = null;

	public IntruderBannerAd(ViewGroup container) {
		this.container = container;
	}

	/**
	 * No view setup happens before loading; the ad area stays as the layout defines it until the
	 * fade-in starts.
	 */
	@Override
	protected final void prepareViews() {
	}

	@Override
	protected final boolean onAdShown() {
		if(container != null){
			View fbChoicesView = container.findViewById(R.id.ad_banner_fb);
			if(fbChoicesView != null)
				fbChoicesView.setVisibility(View.GONE);
		}

		final ObjectAnimator adFadeIn = ObjectAnimator.ofFloat(getAdArea(), "alpha", 0, 1);
		adFadeIn.setDuration(500);
		adFadeIn.setRepeatCount(0);
		adFadeIn.addListener(new ShowAnimListener(this));

		final ObjectAnimator defaultFadeOut = ObjectAnimator.ofFloat(getDefaultView(), "alpha", 1, 0);
		defaultFadeOut.setDuration(600);
		defaultFadeOut.setRepeatCount(0);
		defaultFadeOut.addListener(new HideAnimListener(this));

		AnimatorSet animSet = new AnimatorSet();
		animSet.playTogether(adFadeIn, defaultFadeOut);
		animSet.start();

		Analytics.logEvent(AppLockApplication.getAppContext(), "adclick", "at_adshow");

		return false;
	}

	/**
	 * A failed ad leaves every view as it was.
	 */
	@Override
	protected final void onAdFailed() {

	}


	@Override
	protected final boolean onAdClicked() {
		Analytics.logEvent(AppLockApplication.getAppContext(), "adclick", "at_cli");
		return false;
	}

	@Override
	protected final AdPlacement getAdType() {
		return AdPlacement.INTRUDER_BANNER;
	}

	@Override
	protected final ViewGroup getContainer() {
		return container;
	}

	/**
	 * Each getter looks its view up by id on every call, so it needs the container passed to the
	 * constructor to be non-null.
	 */
	@Override
	protected final View getAdArea() {
		return container.findViewById(R.id.ad_container_rt);
	}

	@Override
	protected final ImageView getBannerImage() {
		return container.findViewById(R.id.ad_banner_iv);
	}

	@Override
	protected final ImageView getIconImage() {
		return container.findViewById(R.id.ad_icon_iv);
	}

	@Override
	protected final TextView getTitleView() {
		return container.findViewById(R.id.ad_title_tv);
	}

	@Override
	protected final TextView getDescView() {
		return container.findViewById(R.id.ad_desc_tv);
	}

	/**
	 * This placement has no separate ad container view.
	 */
	@Override
	protected final ViewGroup getAdContainer() {
		return null;
	}

	@Override
	protected final View getDefaultView() {
		return container.findViewById(R.id.def_bg);
	}

	@Override
	protected final ImageView getDefaultImage() {
		return container.findViewById(R.id.def_iv);
	}
}
