/*
 * Charging-screen banner view that inflates charging_banner_ad_layout into itself and pairs it
 * with a ChargeBannerAd. It always allows a default ad, taken from BusinessAdManager for
 * CHARGE_BANNER. BannerAdView.onFinishInflate calls these hooks in order: content, banner ad,
 * manager, then default ad.
 */
package com.syrania.applock.ad.business;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;

import com.syrania.applock.ad.AdPlacement;
import com.fg.applock.R;

/**
 * 充电ad展示
 */
public class ChargeBannerView extends BannerAdView {

    public ChargeBannerView(Context context) {
        super(context);
    }

    public ChargeBannerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public AbstractBannerAd getBannerAd() {
        // Creates a new instance on each call; BannerAdView calls this once after inflation and
        // keeps the result.
        return new ChargeBannerAd(this);
    }

    @Override
    public void setContentView() {
        LayoutInflater.from(mContext).inflate(
                R.layout.charging_banner_ad_layout, this);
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
        return BusinessAdManager.getInstance().getAd(AdPlacement.CHARGE_BANNER);
    }
}
