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

	@Override
	protected final void prepareViews() {
	}

	@Override
	protected final boolean isAdVisible() {
		if(container != null){
			View fbChioseView = container.findViewById(R.id.ad_banner_fb);
			if(fbChioseView != null)
				fbChioseView.setVisibility(View.GONE);
		}

		final ObjectAnimator oa1 = ObjectAnimator.ofFloat(getDefaultBg(), "alpha", 0, 1);
		oa1.setDuration(500);
		oa1.setRepeatCount(0);
		oa1.addListener(new ShowAnimListener(this));

		final ObjectAnimator oa2 = ObjectAnimator.ofFloat(getDefaultView(), "alpha", 1, 0);
		oa2.setDuration(600);
		oa2.setRepeatCount(0);
		oa2.addListener(new HideAnimListener(this));

		AnimatorSet animSet = new AnimatorSet();
		animSet.playTogether(oa1, oa2);
		animSet.start();

		Analytics.logEvent(AppLockApplication.getAppContext(), "adclick", "at_adshow");

		return false;
	}

	@Override
	protected final void onAdFailed() {

	}


	@Override
	protected final boolean isDestroyed() {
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

	@Override
	protected final View getDefaultBg() {
		return container.findViewById(R.id.ad_container_rt);
	}

	@Override
	protected final ImageView getBannerImage() {
		return (ImageView) container.findViewById(R.id.ad_banner_iv);
	}

	@Override
	protected final ImageView getIconImage() {
		return (ImageView) container.findViewById(R.id.ad_icon_iv);
	}

	@Override
	protected final TextView getTitleView() {
		return (TextView) container.findViewById(R.id.ad_title_tv);
	}

	@Override
	protected final TextView getDescView() {
		return (TextView) container.findViewById(R.id.ad_desc_tv);
	}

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
		return (ImageView) container.findViewById(R.id.def_iv);
	}
}
