package com.briratia.impl.dsp;

import android.view.MotionEvent;
import android.view.View;

final class BannerTouchListener
        implements View.OnTouchListener
{
    // 引用Web视图
    private DspHelper.BannerWebView webView;

    BannerTouchListener(DspHelper.BannerWebView webView)
    {
        this.webView = webView;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent event)
    {
        // Returning false leaves the event to the WebView so the tap still produces a navigation.
        if (MotionEvent.ACTION_UP == event.getAction())
        {
            webView.clickEnabled = true;
        }
        return false;
    }
}
