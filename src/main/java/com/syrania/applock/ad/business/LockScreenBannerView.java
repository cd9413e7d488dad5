/*
 * Lock-screen banner view that inflates its layout into itself and pairs it with a LockBannerAd.
 * It allows a default ad for LOCK_BANNER but rejects one of type 2 after a second draw.
 */
package com.syrania.applock.ad.business;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;

import com.syrania.applock.AppLockApplication;
import com.syrania.applock.ad.AdPlacement;
import com.fg.applock.R;

/**
 * 加锁 banner
 */
public class LockScreenBannerView extends BannerAdView {

	public LockScreenBannerView(Context context) {
		this(context, null);
	}

	public LockScreenBannerView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	public AbstractBannerAd getBannerAd() {
		// Places the view's left edge at screenWidth before the banner ad is created.
		setX(AppLockApplication.screenWidth);
		return new LockBannerAd(this);
	}

	@Override
	public void setContentView() {
		LayoutInflater.from(mContext).inflate(
				R.layout.lockscrenn_banner_ad_layout, this);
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
		BusinessAd ad = BusinessAdManager.getInstance().getAd(
				AdPlacement.LOCK_BANNER);

		if (ad != null) {
			if (ad.type == 2) {
				// 类型为 2 时重新取一次，仍为 2 则不显示
				ad = BusinessAdManager.getInstance().getAd(
						AdPlacement.LOCK_BANNER);
				// Returning null here makes onFinishInflate hide the default view and set
				// showDefAd false.
				if (ad != null && ad.type == 2) {
					ad = null;
				}
			}
		}

		return ad;
	}

}
