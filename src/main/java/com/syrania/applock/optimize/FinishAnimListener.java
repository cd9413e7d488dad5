/*
 * Runs when the last progress segment reaches 100%. It swaps the title and progress texts to their
 * finished strings and only then wires the go button to the fragment's callback.
 */
package com.syrania.applock.optimize;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import com.fg.applock.R;

final class FinishAnimListener extends AnimatorListenerAdapter {
    final OptimizingFragment fragment;
    FinishAnimListener(OptimizingFragment fragment) {
        this.fragment = fragment;
    }

    @Override public final void onAnimationEnd(Animator animation) {
        super.onAnimationEnd(animation);
        fragment.progressText.setText(R.string.opt_title_optimizing_go);
        fragment.titleText.setText(R.string.opt_title_optimizing_finish);
        fragment.findChildView(R.id.ao_go_click_fl).setOnClickListener(new GoClickListener(this));
    }
}
