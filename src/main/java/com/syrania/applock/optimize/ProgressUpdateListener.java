/*
 * Copies each animated progress value onto the bar and the label, so a value of 65 puts the bar at
 * 65% and the text at "65%".
 */
package com.syrania.applock.optimize;

import android.animation.ValueAnimator;

final class ProgressUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    final OptimizingFragment fragment;
    ProgressUpdateListener(OptimizingFragment fragment) {
        this.fragment = fragment;
    }

    @Override public final void onAnimationUpdate(ValueAnimator animation) {
        Object value = animation.getAnimatedValue();
        // ofInt animators yield Integer values, and any other value is ignored.
        if (value instanceof Integer) {
            int val = (Integer) value;
            fragment.progress.setProgress(val);
            fragment.progressText.setText(val + "%");
        }

    }
}
