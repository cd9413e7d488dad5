/*
 * Ends the intruder banner's default-view fade-out by setting that view GONE, so after reaching
 * zero alpha it no longer takes layout space or touches.
 */
package com.syrania.applock.ad.business;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

final class HideAnimListener extends AnimatorListenerAdapter {
	final IntruderBannerAd owner;

	HideAnimListener(IntruderBannerAd owner) {
		this.owner = owner;
	}

	@Override
	public final void onAnimationEnd(Animator animation) {
		super.onAnimationEnd(animation);
		owner.getDefaultView().setVisibility(View.GONE);
	}
}
