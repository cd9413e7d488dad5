/*
 * Intruder banner view that inflates intruder_banner_ad_layout into itself and pairs it with an
 * IntruderBannerAd. It always allows a default ad, drawn from BusinessAdManager for
 * INTRUDER_BANNER. AdManager always loads the direct ad for this placement, and requestAd refuses
 * mode 0 for it.
 */
package com.syrania.applock.ad.business;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;

import com.syrania.applock.ad.AdPlacement;
import com.fg.applock.R;

/**
 * 入侵者 banner
 */
public class IntruderBannerView extends BannerAdView {

	public IntruderBannerView(Context context) {
		this(context, null);
	}

	public IntruderBannerView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	public AbstractBannerAd getBannerAd() {
		return new IntruderBannerAd(this);
	}

	@Override
	public void setContentView() {
		LayoutInflater.from(mContext).inflate(
				R.layout.intruder_banner_ad_layout, this);
	}

	@Override
	public boolean isShowDefAd() {
		return true;
	}

	@Override
	public BusinessAdManager getDefaultAdManager() {
		return BusinessAdManager.getInstance();
	}

	@Override
	public BusinessAd getDefaultAd() {
		return BusinessAdManager.getInstance().getAd(
				AdPlacement.INTRUDER_BANNER);
	}

}
