/*
 * Starts the intruder ad's fade-in by making the owner's ad area VISIBLE, so it appears at zero
 * alpha and then fades in.
 */
package com.syrania.applock.ad.business;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

final class ShowAnimListener extends AnimatorListenerAdapter {
	final IntruderBannerAd owner;

	ShowAnimListener(IntruderBannerAd owner) {
		this.owner = owner;
	}

	@Override
	public final void onAnimationStart(Animator animation) {
		super.onAnimationStart(animation);
		owner.getAdArea().setVisibility(View.VISIBLE);
	}
}
