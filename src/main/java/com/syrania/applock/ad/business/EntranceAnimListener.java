/*
 * Listener attached to LockBannerAd's entrance animation set. It keeps the owning ad; its start
 * callback only defers to the adapter, and its end callback is empty.
 */
package com.syrania.applock.ad.business;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

final class EntranceAnimListener extends AnimatorListenerAdapter {
	final LockBannerAd owner;

	EntranceAnimListener(LockBannerAd owner) {
		this.owner = owner;
	}

	@Override
	public final void onAnimationStart(Animator animation) {
		super.onAnimationStart(animation);

	}

	@Override
	public final void onAnimationEnd(Animator animation) {

	}
}
