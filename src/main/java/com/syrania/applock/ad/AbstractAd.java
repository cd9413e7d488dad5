/*
 * Base for one ad slot. The constructor builds the underlying ad object through the subclass's
 * createAd. startLoad stores the callback before calling doLoad, so the subclass can report to it,
 * and detach drops that callback.
 */
package com.syrania.applock.ad;

import android.view.View;

public abstract class AbstractAd {
    protected AdPlacement adType;
    protected Object adObject;
    protected AdCallback listener;

    protected AbstractAd(AdPlacement type) {
        adType = type;
        adObject = createAd(type);
    }

    protected abstract Object createAd(AdPlacement type);
    protected abstract void doLoad();
    protected abstract void bindView(View container);
    protected abstract void onReady(boolean allowReload);
    
    protected final void startLoad(AdCallback callback, boolean allowReload) {
    	listener = callback;
    	doLoad();
    }
    
    public void detach() {
        listener = null;      
    }
}
