/*
 * Screen that plays a short optimizing animation for an app while showing the cached ad. initViews
 * fills the ad area from OptAdLoader. onViewCreated then starts a chain of animators: the header
 * slides in and the texture fades, then the ad panel appears, then the progress bar counts to 100%
 * and the go button is armed. The helper listener classes reach into its package-private views and
 * fields, and onDestroy releases the ad slot so the next ad preloads.
 */
package com.syrania.applock.optimize;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.animation.ValueAnimator;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.SystemClock;
import android.support.annotation.Nullable;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.TextView;

import com.syrania.applock.AppExecutors;
import com.syrania.applock.AppLockApplication;
import com.syrania.applock.AppPrefs;
import com.syrania.applock.ad.NativeAdData;
import com.syrania.applock.fragment.BaseFragment;
import com.syrania.applock.mgr.AppLockManager;
import com.syrania.applock.mgr.ManagerRegistry;
import com.syrania.applock.sdk.Analytics;
import com.syrania.applock.util.DisplayUtils;
import com.syrania.applock.util.Logger;
import com.fg.applock.R;

public class OptimizingFragment extends BaseFragment implements OptAdClickListener {
    private Drawable icon;
    private String title;

    private ImageView appIcon;
    TextView titleText;
    TextView progressText;
    private View titleContainer;
    OptimizingProgress progress;

    private View nativeLayout;
    private ViewGroup adContainer;

    ImageView bannerImage;
    private TextView titleView;
    private TextView summaryView;
    private TextView actionView;

    View adRootContent;
    View textureBg;
    /**
     * Run by the go button after progress finishes and on an ad click; it may be null.
     */
    Runnable callback;
    /**
     * Package whose lock state onAdClick and PackageLockTask change.
     */
    String packageName;

    /**
     * Stores the values directly in fields, which initViews and the click handler read later.
     */
    public static OptimizingFragment newInstance(String pkgName, String
            title, Drawable icon, Runnable callback) {
        OptimizingFragment f = new OptimizingFragment();
        f.callback = callback;
        f.icon = icon;
        f.title = title;
        f.packageName = pkgName;
        return f;
    }

    @Override protected final int getLayoutId() {
        return R.layout.fg_optimizing;
    }

    @Override protected final void initViews() {
        nativeLayout = findView(R.id.opt_native_layout);
        adContainer = (ViewGroup) findView(R.id.admob_opt_container);

        progress = (OptimizingProgress) findView(R.id.ao_optimizing_progress);
        bannerImage = (ImageView) findView(R.id.tla_banner_iv);
        titleView = (TextView) findView(R.id.tla_title_tv);
        summaryView = (TextView) findView(R.id.tla_mummary_tv);
        actionView = (TextView) findView(R.id.tla_contentad_action);

        progressText = (TextView) findView(R.id.ao_progress_tv);
        titleText = (TextView) findView(R.id.ao_optimizint_title);
        appIcon = (ImageView) findView(R.id.fo_app_icon);

        titleContainer = findView(R.id.fo_title_fl);
        adRootContent = findView(R.id.opt_ad_root_content);
        textureBg = findView(R.id.fo_texture_bg);

        if (icon != null) {
            appIcon.setImageDrawable(icon);
        }

        titleText.setText(AppLockApplication.getContext().getResources()
                .getString(R.string.opt_title_optimizing, title));

        // The banner starts enlarged to 1.3 so that ProgressStartRunnable's shrink from 1.3 to 1
        // begins without a jump.
        bannerImage.setScaleX(1.3f);
        bannerImage.setScaleY(1.3f);

        // Null means there is no fresh ad or one was shown within the last five minutes. The ad
        // areas are then left as the layout defines them.
        OptAdEntry entry = OptAdLoader.getInstance().getCachedEntry();
        if (entry != null) {
            // A ready view goes into the container and the native layout is hidden. INVISIBLE
            // keeps the hidden layout's space, so nothing shifts.
            if (entry.view != null) {
                try {
                    adContainer.removeAllViews();
                    adContainer.addView(entry.view);
                    adContainer.setVisibility(View.VISIBLE);
                    nativeLayout.setVisibility(View.INVISIBLE);

                    // This path does not go through showAd, so the show time is recorded here. It
                    // starts the five-minute gap that getCachedEntry checks.
                    AppPrefs.getInstance().setLastShowTime(SystemClock.elapsedRealtime());
                } catch (Throwable throwable) {

                }
            } else {
                // Native entries are created only after their image has loaded.
                NativeAdData nativeAd = entry.adData;

                titleView.setText(nativeAd.getTitle());
                summaryView.setText(nativeAd.getBody());
                actionView.setText(nativeAd.getCallToAction());

                nativeLayout.setVisibility(View.VISIBLE);
                adContainer.setVisibility(View.INVISIBLE);

                OptAdLoader.getInstance().showBanner(nativeAd, bannerImage);
                // Registers this fragment for click reports and records the show time.
                OptAdLoader.getInstance().showAd(adRootContent, this);

            }
        }
        // Logged whether or not an ad was placed.
        Analytics.logEvent(AppLockApplication.getContext(), "adclick", "inad_show");
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Logger.log("OptimizingFragment", "onViewCreated...");
        // Example: at a density of 2 the offset is 138 px, so the header starts 138 px above its
        // place and slides down to 0 over 320 ms while the texture fades in.
        int offset = DisplayUtils.dpToPx(AppLockApplication.getContext(), 69.0F);
        PropertyValuesHolder topHolder = PropertyValuesHolder.ofFloat(View.TRANSLATION_Y, -offset, 0);
        ObjectAnimator titleSlide = ObjectAnimator.ofPropertyValuesHolder(
                titleContainer, topHolder);
        titleSlide.setInterpolator(new LinearInterpolator());

        // Only the slide carries the listener. Both animations last 320 ms, so its end starts the
        // next step, the ad fade 160 ms later.
        titleSlide.addListener(new TextureFadeListener(this));
        titleSlide.setDuration(320);

        PropertyValuesHolder bgHolder = PropertyValuesHolder.ofFloat(View.ALPHA, 0, 1);
        ObjectAnimator textureFade = ObjectAnimator.ofPropertyValuesHolder(
                textureBg, bgHolder);
        textureFade.setInterpolator(new LinearInterpolator());
        textureFade.setDuration(320);

        AnimatorSet set = new AnimatorSet();
        set.playTogether(titleSlide, textureFade);
        set.start();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clears the click listener and entry and starts loading the next ad.
        OptAdLoader.getInstance().release();
    }

    /**
     * Reached through OptAdListener after showAd registered this fragment. The callback runs
     * first. For this app's own package, relockSelf is then called; for any other package,
     * setUnlocked is called with false and a PackageLockTask is scheduled on the timer 60,000 ms
     * later.
     */
    @Override public void onAdClick() {
        Analytics.logEvent(AppLockApplication.getContext(), "adclick",
                "inad_cli");
        if (callback != null) {
            callback.run();
        }
        AppLockManager lockManager = (AppLockManager) ManagerRegistry.get(
                "mgr_applocker");
        if (AppLockApplication.getContext().getPackageName().equals(packageName)) {
            lockManager.relockSelf();
        } else {
            lockManager.setUnlocked(packageName, false);
            AppExecutors.getTimer().schedule(new PackageLockTask(this, lockManager), 1000 * 60);
        }
    }

    // Lets the listeners of this package reach the inherited view lookup.
    View findChildView(int id) {
        return findView(id);
    }

    /**
     * Each tick of the animator then moves the bar and updates the percentage text.
     */
    void addProgressListener(ValueAnimator progressAnim) {
        progressAnim.addUpdateListener(new ProgressUpdateListener(this));
    }
}
