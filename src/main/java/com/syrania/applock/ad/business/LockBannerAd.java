/*
 * Lock-screen banner that binds AbstractBannerAd to views inside a BannerAdView. Before loading
 * and after a failure it hides the ad area and, when the BannerAdView allows a default ad, shows
 * the default view; on success it swaps to the ad area. Each of these shows runs the same entrance
 * animation. That animation slides the container in from the right at 70% scale, then moves it to
 * its resting place while growing to full size.
 */
package com.syrania.applock.ad.business;

import android.view.View;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageView;
import android.widget.TextView;

import com.syrania.applock.AppLockApplication;
import com.syrania.applock.ad.AdPlacement;
import com.syrania.applock.sdk.Analytics;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import com.fg.applock.R;

public final class LockBannerAd extends AbstractBannerAd {

	private ViewGroup container;
	private BannerAdView bannerView;

	/**
	 * The container must be a BannerAdView or the cast throws ClassCastException.
	 */
	public LockBannerAd(ViewGroup c) {
		this.container = c;
		bannerView = (BannerAdView) container;
	}

	@Override
	protected final void prepareViews() {
		getAdArea().setVisibility(View.GONE);

		if (bannerView.showDefAd()) {
			getDefaultView().setVisibility(View.VISIBLE);
			animateEntrance();
		}
	}

	@Override
	protected final boolean onAdShown() {
		
		getDefaultView().setVisibility(View.GONE);
		getAdArea().setVisibility(View.VISIBLE);

		if(container != null){
			View fbChoicesView = container.findViewById(R.id.ad_banner_fb);
			if (fbChoicesView != null) {
				fbChoicesView.setVisibility(View.GONE);
			}
		}

		animateEntrance();

		Analytics.logEvent(AppLockApplication.getAppContext(), "adclick", "lock_adshow");
		return false;
	}

	@Override
	protected final void onAdFailed() {
		getAdArea().setVisibility(View.GONE);

		if (bannerView.showDefAd()) {
			getDefaultView().setVisibility(View.VISIBLE);
			animateEntrance();
		}
	}

	@Override
	protected final boolean onAdClicked() {
		Analytics.logEvent(AppLockApplication.getAppContext(), "adclick", "lock_cli");
		return false;
	}

	@Override
	protected final AdPlacement getAdType() {
		return AdPlacement.LOCK_BANNER;
	}

	
	@Override
	protected final ViewGroup getContainer() {
		return container;
	}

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

	@Override
	protected final ViewGroup getAdContainer() {
		return container.findViewById(R.id.admob_lock_container);
	}

	@Override
	protected final View getDefaultView() {
		return container.findViewById(R.id.def_bg);
	}

	@Override
	protected final ImageView getDefaultImage() {
		return container.findViewById(R.id.def_iv);
	}

	/**
	 * Worked example: with screenWidth 1080 and a small width of 756, paddingHorizontal is 162.
	 * The container starts at x 918, translates to -162 over 500 ms, then moves to 0 while scaling
	 * up.
	 */
	private void animateEntrance() {
		int smallWidth = AppLockApplication.getAppContext().getResources().getDimensionPixelSize(R.dimen.fragment_lock_large_banner_out_width);
		int smallHeight = AppLockApplication.getAppContext().getResources().getDimensionPixelSize(R.dimen.fragment_lock_large_banner_out_height);
		int paddingHorizontal = (AppLockApplication.screenWidth - smallWidth) / 2;

		// Positions the container off to the right before the 300 ms start delay, so it is not
		// drawn at its resting place first.
		container.setX(AppLockApplication.screenWidth - paddingHorizontal);
		container.setScaleX(0.7f);
		container.setScaleY(0.7f);
		ObjectAnimator translateInAnim = ObjectAnimator.ofFloat(container, "translationX",
			AppLockApplication.screenWidth - paddingHorizontal, -paddingHorizontal);
		translateInAnim.setDuration(500);

		// This step has no duration set, so it uses the animator default of 300 ms, while the
		// scale steps run for 500 ms.
		ObjectAnimator translateLeftAnim = ObjectAnimator.ofFloat(container, "translationX",
			-paddingHorizontal, 0.0f);
		ObjectAnimator scaleXAnim = ObjectAnimator.ofFloat(container, "scaleX", 0.7f, 1.0f);
		ObjectAnimator scaleYAnim = ObjectAnimator.ofFloat(container, "scaleY", 0.7f, 1.0f);
		scaleXAnim.setDuration(500);
		scaleYAnim.setDuration(500);

		// 设置pivot为左边中点
		container.setPivotX(0.0f);
		// Scaling from the left edge at half the small height keeps that edge fixed while the
		// banner grows to the right and evenly up and down.
		container.setPivotY(smallHeight / 2);

		scaleXAnim.setInterpolator(new DecelerateInterpolator());
		scaleYAnim.setInterpolator(new DecelerateInterpolator());

		AnimatorSet animSet = new AnimatorSet();
		animSet.addListener(new EntranceAnimListener(this));
		
		// The slide-in plays first; the final move and both scales start together after it.
		animSet.play(translateLeftAnim).with(scaleXAnim).with(scaleYAnim).after(translateInAnim);
		animSet.setStartDelay(300);
		animSet.start();
	}
}
