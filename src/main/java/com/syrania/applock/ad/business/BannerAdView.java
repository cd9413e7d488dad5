/*
 * Layout base for a banner. After inflation it inflates the subclass content, creates the
 * AbstractBannerAd and decides whether a default ad is shown until a network ad arrives. laodAd
 * and releaseAd delegate to that banner ad, and clicks on the default image run the default ad's
 * action. The banner ad's failure path reads showDefAd to decide whether to reveal the default
 * view.
 */
package com.syrania.applock.ad.business;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

import com.syrania.applock.util.AdImageUtils;

/**
 * 业务ad
 */
public abstract class BannerAdView extends RelativeLayout implements
        View.OnClickListener {
    protected static final String TAG = "BannerAdView";

    protected BusinessAdManager mDefAdManager;
    protected Context mContext;
    private AbstractBannerAd mBannerAd;

    private BusinessAd mCurrentDefaultAd;

    public BannerAdView(Context context) {
        this(context, null);
    }

    public BannerAdView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
    }

    /**
     * Set only in onFinishInflate: true only when the subclass allows default ads and one was
     * found.
     */
    private boolean mIsShowDefaultAd;

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Must come before getBannerAd, since the banner ad finds its views by ID in the inflated
        // content.
        setContentView();
        mBannerAd = getBannerAd();
        mDefAdManager = getDefaultAdManager();
        // The default image is optional; with none, clicks on the default ad are not handled.
        if (mBannerAd.getDefaultImage() != null) {
            mBannerAd.getDefaultImage().setOnClickListener(this);
        }

        if (isShowDefAd()) {
            mCurrentDefaultAd = getDefaultAd();

            if (mCurrentDefaultAd != null) {
                mIsShowDefaultAd = true;
                mBannerAd.getDefaultView().setVisibility(VISIBLE);
                // A ready bitmap is used when present; otherwise the icon resource is loaded
                // through AdImageUtils.
                Bitmap banner = mCurrentDefaultAd.banner;
                if (banner != null) {
                    mBannerAd.getDefaultImage().setImageBitmap(banner);
                } else {
                    AdImageUtils.displayImage(mBannerAd.getDefaultImage(),
                            mCurrentDefaultAd.iconRes);
                }

                // The show is reported once per inflation, only when the default view is made
                // visible.
                mCurrentDefaultAd.reportShow();
            } else {
                mIsShowDefaultAd = false;
                mBannerAd.getDefaultView().setVisibility(GONE);
            }
        } else {
            mIsShowDefaultAd = false;
            mBannerAd.getDefaultView().setVisibility(GONE);
        }

    }

    public void laodAd(Activity context) {
        mBannerAd.loadAd();
    }

    public void releaseAd() {
        mBannerAd.destroy();
    }

    public abstract void setContentView();

    public abstract boolean isShowDefAd();

    public abstract BusinessAdManager getDefaultAdManager();

    public abstract BusinessAd getDefaultAd();

    public abstract AbstractBannerAd getBannerAd();

    @Override
    public void onClick(View v) {
        if (mCurrentDefaultAd != null && mCurrentDefaultAd.action != null) {
            mCurrentDefaultAd.action.performClick();
        }
    }

    public boolean showDefAd() {
        return mIsShowDefaultAd;
    }

}
