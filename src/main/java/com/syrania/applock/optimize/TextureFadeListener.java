/*
 * Attached to the header slide. It shows the texture background as the slide starts and, 160 ms
 * after the slide ends, posts AdFadeRunnable to bring in the ad panel.
 */
package com.syrania.applock.optimize;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

import com.syrania.applock.AppExecutors;

final class TextureFadeListener extends AnimatorListenerAdapter {
    final OptimizingFragment fragment;
    TextureFadeListener(OptimizingFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onAnimationStart(Animator animation) {
        super.onAnimationStart(animation);
        // Made visible at the start so that its alpha fade from 0 can be seen.
        fragment.textureBg.setVisibility(View.VISIBLE);
    }

    @Override
    public final void onAnimationEnd(Animator animation) {
        super.onAnimationEnd(animation);
        AppExecutors.getMainHandler().postDelayed(new AdFadeRunnable(this), 160);
    }
}
