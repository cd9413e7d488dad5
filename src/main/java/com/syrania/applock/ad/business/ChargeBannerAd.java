/*
 * Banner logic for the charging screen, working on the ChargeBannerView layout by looking up views
 * by ID. Failed or empty results hide the ad area and, when the view chose a default ad, reveal
 * the default view. A shown ad hides the default view and reveals the ad area. Both paths start
 * startSlideAnimation, which moves the whole container in from the right and scales it up. Shows
 * and clicks are logged through Analytics.
 */
package com.syrania.applock.ad.business;

import android.content.Context;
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

/**
 * 充电ad
 */
public final class ChargeBannerAd extends AbstractBannerAd {

    private ViewGroup container;
    private BannerAdView bannerView;

    /**
     * The cast requires the container to be a BannerAdView; ChargeBannerView passes itself.
     */
    public ChargeBannerAd(ViewGroup bannerAdView) {
        container = bannerAdView;
        bannerView = (BannerAdView) container;
    }

    @Override
    protected AdPlacement getAdType() {
        return AdPlacement.CHARGE_BANNER;
    }

    @Override
    protected void onAdFailed() {
        getAdArea().setVisibility(View.GONE);

        if (bannerView.showDefAd()) {
            getDefaultView().setVisibility(View.VISIBLE);
            startSlideAnimation();
        }
    }

    @Override
    protected boolean onAdClicked() {
        Analytics.logEvent(AppLockApplication.getContext(), "adclick", "screen_cli");
        return false;
    }

    @Override
    protected ViewGroup getContainer() {
        return container;
    }

    @Override
    protected View getAdArea() {
        return container.findViewById(R.id.ad_container_rt);
    }

    /**
     * Returns null, so BindTextTask skips hiding a container, and an AttachViewTask for this
     * banner fails inside its try block and changes nothing.
     */
    @Override
    protected ViewGroup getAdContainer() {
        return null;
    }

    @Override
    protected ImageView getIconImage() {
        return container.findViewById(R.id.ad_icon_iv);
    }

    @Override
    protected TextView getTitleView() {
        return container.findViewById(R.id.ad_title_tv);
    }

    @Override
    protected TextView getDescView() {
        return container.findViewById(R.id.ad_desc_tv);
    }

    @Override
    protected ImageView getBannerImage() {
        return container.findViewById(R.id.ad_banner_iv);
    }

    @Override
    protected boolean onAdShown() {
        getDefaultView().setVisibility(View.GONE);
        getAdArea().setVisibility(View.VISIBLE);
        if (this.container != null) {
            // The optional choices view is hidden when the layout has one.
            View fbChoicesView = container.findViewById(R.id.ad_banner_fb);
            if (fbChoicesView != null)
                fbChoicesView.setVisibility(View.GONE);
        }
        startSlideAnimation();

        Analytics.logEvent(AppLockApplication.getContext(), "adclick", "screen_adshow");
        return false;
    }

    @Override
    protected View getDefaultView() {
        return container.findViewById(R.id.def_bg);
    }

    @Override
    protected ImageView getDefaultImage() {
        return container.findViewById(R.id.def_iv);
    }

    @Override
    protected void prepareViews() {
        getAdArea().setVisibility(View.GONE);

        if (bannerView.showDefAd()) {
            getDefaultView().setVisibility(View.VISIBLE);
            startSlideAnimation();
        }

    }

    /**
     * 显示动画 1 默认view 2、普通view
     */
    private void startSlideAnimation() {
        Context context = AppLockApplication.getContext();

        int width = context.getResources().getDimensionPixelSize(
                R.dimen.fragment_lock_large_banner_out_width);
        int height = context.getResources().getDimensionPixelSize(
                R.dimen.fragment_lock_large_banner_out_height);

        // px is half the space left beside the banner, e.g. screen 1080 and banner 960 give px 60
        // and a start x of 1020.
        int px = (AppLockApplication.screenWidth - width) / 2;
        container.setX(AppLockApplication.screenWidth - px); // 屏幕向右偏移距离
        // Starts at 70% size so the scale animators below have a matching start value.
        container.setScaleX(0.7f);
        container.setScaleY(0.7f);

        // 动画状态1 从屏幕右侧 向屏幕左侧滑动，完全滑出去
        ObjectAnimator outScreen = ObjectAnimator.ofFloat(container,
                "translationX", AppLockApplication.screenWidth - px, -px);
        outScreen.setDuration(500);
        // 动画状态2， 从屏幕左侧滑动，到屏幕中间位置
        ObjectAnimator inScreen = ObjectAnimator.ofFloat(container,
                "translationX", -px, 0);
        // 宽度变大
        ObjectAnimator scaleX = ObjectAnimator.ofFloat(container, "scaleX",
                0.7f, 1.0f);

        // 高度系数变大
        ObjectAnimator scaleY = ObjectAnimator.ofFloat(container, "scaleY",
                0.7f, 1.0f);
        scaleX.setDuration(500);
        scaleY.setDuration(500);

        // Scaling grows from the left edge at mid-height of the fixed banner height.
        container.setPivotX(0);
        container.setPivotY(height / 2);

        scaleX.setInterpolator(new DecelerateInterpolator());
        scaleY.setInterpolator(new DecelerateInterpolator());

        AnimatorSet set = new AnimatorSet();
        set.addListener(new SlideAnimListener(this));
        // outScreen plays first; inScreen and both scale animators then start together.
        set.play(inScreen).with(scaleX).with(scaleY).after(outScreen);

        // The whole sequence waits 300 ms before it starts.
        set.setStartDelay(300);
        set.start();
    }
}
