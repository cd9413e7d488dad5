/*
 * Handles the go button that is armed once progress finishes. It runs the fragment's callback, and
 * a null callback makes the click do nothing.
 */
package com.syrania.applock.optimize;

import android.view.View;

final class GoClickListener implements View.OnClickListener {
    final FinishAnimListener listener;
    GoClickListener(FinishAnimListener listener) {
        this.listener = listener;
    }

    @Override public final void onClick(View v) {
        if (listener.fragment.callback != null) {
            listener.fragment.callback.run();
        }
    }
}
