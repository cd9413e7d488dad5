/*
 * Starts the progress phase once the ad panel is in place. It shows the bar and runs three linear
 * segments back to back: 0 to 65% in 2667 ms, 65 to 68% in 600 ms, and 68 to 100% in 700 ms, about
 * 3.97 s in all. At the same time it shrinks the banner from 1.3 to normal size over 2800 ms with
 * deceleration.
 */
package com.syrania.applock.optimize;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.animation.ValueAnimator;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.LinearInterpolator;

final class ProgressStartRunnable implements Runnable {
    final AdFadeListener listener;
    ProgressStartRunnable(AdFadeListener listener) {
        this.listener = listener;
    }

    @Override public final void run() {
        OptimizingFragment fragment = listener.fragment;
        fragment.progress.setVisibility(View.VISIBLE);
        ValueAnimator progressAnim1 = ValueAnimator.ofInt(0, 65);
        progressAnim1.setDuration(2667);
        progressAnim1.setInterpolator(new LinearInterpolator());
        // Each segment needs its own update listener, because AnimatorSet has no update callback
        // of its own.
        fragment.addProgressListener(progressAnim1);

        ValueAnimator progressAnim2 = ValueAnimator.ofInt(65, 68);
        progressAnim2.setDuration(600);
        progressAnim2.setInterpolator(new LinearInterpolator());
        fragment.addProgressListener(progressAnim2);

        ValueAnimator progressAnim3 = ValueAnimator.ofInt(68, 100);
        progressAnim3.setDuration(700);
        progressAnim3.setInterpolator(new LinearInterpolator());
        fragment.addProgressListener(progressAnim3);
        // Only the last segment ends at 100%, so its end is what arms the go button.
        progressAnim3.addListener(new FinishAnimListener(fragment));

        AnimatorSet animSet = new AnimatorSet();
        animSet.playSequentially(progressAnim1, progressAnim2, progressAnim3);
        animSet.start();

        PropertyValuesHolder scaleXHolder = PropertyValuesHolder.ofFloat(View.SCALE_X, 1.3f, 1f);
        PropertyValuesHolder scaleYHolder = PropertyValuesHolder.ofFloat(View.SCALE_Y, 1.3f, 1f);
        ObjectAnimator bannerAnim = ObjectAnimator.ofPropertyValuesHolder(
                fragment.bannerImage, scaleXHolder, scaleYHolder);
        bannerAnim.setDuration(2800);
        bannerAnim.setInterpolator(new DecelerateInterpolator());
        bannerAnim.start();
    }
}
