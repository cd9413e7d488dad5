/*
 * Listens to the ad panel's scale-in animation: it makes the panel visible as the animation starts
 * and, 100 ms after it ends, posts ProgressStartRunnable on the main thread to start the progress
 * bar.
 */
package com.syrania.applock.optimize;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

import com.syrania.applock.AppExecutors;

final class AdFadeListener extends AnimatorListenerAdapter {

    final OptimizingFragment fragment;

    AdFadeListener(OptimizingFragment fragment) {
        this.fragment = fragment;
    }

    @Override public final void onAnimationStart(Animator animation) {
        super.onAnimationStart(animation);
        // The panel becomes visible only here, so its alpha and scale animation from
        // AdFadeRunnable is the first thing seen.
        fragment.adRootContent.setVisibility(View.VISIBLE);
    }

    @Override public final void onAnimationEnd(Animator animation) {
        super.onAnimationEnd(animation);
        AppExecutors.getMainHandler().postDelayed(new ProgressStartRunnable(this), 100);
    }
}
