/*
 * Animator listener attached to ChargeBannerAd's slide animation set. Start defers to the adapter
 * and end does nothing, so the container stays where the animation leaves it.
 */
package com.syrania.applock.ad.business;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

final class SlideAnimListener extends AnimatorListenerAdapter {
    final ChargeBannerAd owner;

    SlideAnimListener(ChargeBannerAd chargeBannerAd) {
        owner = chargeBannerAd;
    }

    @Override
    public final void onAnimationStart(Animator animation) {
        super.onAnimationStart(animation);
    }

    @Override
    public final void onAnimationEnd(Animator animation) {
    }
}
