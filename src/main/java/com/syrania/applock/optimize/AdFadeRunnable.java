/*
 * Runs 160 ms after the header animation and brings in the ad panel. It fades the panel's alpha
 * from 0 to 1 and grows it from 95% to full size, both over 400 ms with linear timing and played
 * together. The scale animator carries the listener that shows the panel and later starts the
 * progress bar.
 */
package com.syrania.applock.optimize;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.view.View;
import android.view.animation.LinearInterpolator;

final class AdFadeRunnable implements Runnable {
    final TextureFadeListener listener;
    AdFadeRunnable(TextureFadeListener listener) {
        this.listener = listener;
    }

    @Override
    public final void run() {
        OptimizingFragment fragment = listener.fragment;
        PropertyValuesHolder adHolder = PropertyValuesHolder.ofFloat(View.ALPHA, 0, 1);
        ObjectAnimator adAnim = ObjectAnimator.ofPropertyValuesHolder(
                fragment.adRootContent, adHolder);
        adAnim.setDuration(400);
        adAnim.setInterpolator(new LinearInterpolator());

        PropertyValuesHolder scaleXHolder = PropertyValuesHolder.ofFloat(View.SCALE_X, 0.95f, 1f);
        PropertyValuesHolder scaleYHolder = PropertyValuesHolder.ofFloat(View.SCALE_Y, 0.95f, 1f);
        ObjectAnimator scaleAnim = ObjectAnimator.ofPropertyValuesHolder(
                fragment.adRootContent, scaleXHolder, scaleYHolder);
        scaleAnim.setDuration(400);
        // The listener goes on the scale animator only. Both animators last 400 ms, so its end
        // still marks the end of the whole set.
        scaleAnim.addListener(new AdFadeListener(fragment));
        scaleAnim.setInterpolator(new LinearInterpolator());

        AnimatorSet set = new AnimatorSet();
        set.playTogether(adAnim, scaleAnim);
        set.start();
    }
}
