/*
 * Decides what happens when the banner page navigates and, for ad type 1, fetches the page's
 * resources itself. A navigation counts as a click only while the view's clickEnabled flag is set.
 * Such navigations are consumed and limited to one per second. Each accepted click is reported and
 * recorded when the banner qualifies, then passed to the click listener.
 */
package com.briratia.impl.dsp;

import android.text.TextUtils;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.briratia.impl.common.click.ClickRecorder;
import com.briratia.impl.model.ClickEvent;
import com.briratia.impl.model.ClickRecord;
import com.briratia.impl.net.EventReporter;

final class BannerWebViewClient
        extends WebViewClient
{
    // 引用Web视图
    private DspHelper.BannerWebView webView;

    BannerWebViewClient(DspHelper.BannerWebView webView)
    {
        this.webView = webView;
    }

    @Override
    public final boolean shouldOverrideUrlLoading(WebView view, String url)
    {
        if (webView.clickEnabled)
        {
            if (webView.clickListener != null)
            {
                long currentTime = System.currentTimeMillis();
                // lastClickTime starts at 0, so the first click always passes. A second click 800
                // ms later is swallowed: the method returns true without any callback.
                if (currentTime - webView.lastClickTime > 1000L) // 1秒内防抖
                {
                    webView.lastClickTime = System.currentTimeMillis();

                    int width = webView.config.banner.width;
                    String content = webView.config.banner.content;
                    // Reporting happens only for banner width 5 with non-empty content, which
                    // serves as both identifiers of the event and of the record.
                    if (width == 5 && !TextUtils.isEmpty(content))
                    {
                        // 上报点击
                        ClickEvent event = new ClickEvent(content, content, url, 0L, 0);
                        EventReporter.report(webView.context, event, null, true);
                        // 记录点击
                        ClickRecord record = new ClickRecord(content, System.currentTimeMillis(), null,
                                content, webView.slotId, url, 0L, -1, null, -1);
                        ClickRecorder.from(webView.context).record(record);
                    }

                    if (webView.clickListener != null && webView.clickEnabled)
                    {
                        webView.clickListener.onClick(url);
                    }

                    if (webView.config.banner.showMode == 1)
                    {
                        // The next navigation is treated as a click only after a fresh ACTION_UP
                        // from BannerTouchListener.
                        webView.clickEnabled = false;
                    }
                }
            }
            // Returning true cancels the navigation even when it was debounced or had no listener.
            return true;
        }
        else
        {
            // While clicks are disabled, the WebView follows the link itself.
            return false;
        }
    }

    @Override
    @SuppressWarnings("deprecation")
    public final WebResourceResponse shouldInterceptRequest(WebView view, String url)
    {
        if (webView.config.adType == 1) // 由自身发起资源请求
        {
            // fetchResource returns null on failure, and a null result makes the WebView load the
            // resource normally.
            return DspHelper.BannerWebView.fetchResource(url, webView.config.tag);
        }
        else
        {
            return super.shouldInterceptRequest(view, url);
        }
    }
}
