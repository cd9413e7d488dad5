/*
 * Builds banner WebViews on the looper this handler is bound to, for load requests that
 * DspHelper.load posts as message code 1 with a LoadRequest attached. It configures each view and
 * attaches BannerWebViewClient to handle navigation. In show mode 1 it also attaches
 * BannerTouchListener, so a click counts only after a finger lift. It then hands the view to the
 * request's load listener. Every view is built from the context given at construction.
 */
package com.briratia.impl.dsp;

import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;
import android.webkit.WebSettings;

import com.briratia.impl.Keys;

final class BannerHandler
        extends Handler
{
    private Context context;

    BannerHandler(Looper looper, Context context)
    {
        super(looper);
        this.context = context;
    }

    @Override
    @SuppressWarnings("deprecation")
    public final void handleMessage(Message message)
    {
        super.handleMessage(message);
        int what = message.what;
        try
        {
            // Any other message code is ignored.
            if (what == 1)
            {
                DspHelper.LoadRequest request = (DspHelper.LoadRequest) message.obj;
                // 创建Web视图
                DspHelper.BannerWebView webView = new DspHelper.BannerWebView(
                        context.getApplicationContext(), request.config, request.slotId);
                webView.setOnWebViewClickListener(request.clickListener);
                // 设置Web属性
                webView.setBackgroundColor(Color.parseColor(Keys.backgroundColor)); // 背景色
                WebSettings webSettings = webView.getSettings();
                webSettings.setJavaScriptEnabled(true); // 允许JS执行
                webView.setVerticalScrollBarEnabled(false); // 去除垂直滚动条
                webView.setHorizontalScrollBarEnabled(false); // 去除水平滚动条
                webView.setScrollBarStyle(View.SCROLLBARS_OUTSIDE_OVERLAY);
                webSettings.setSupportZoom(false); // 取消缩放
                webSettings.setAppCacheEnabled(true); // 启用缓存
                webSettings.setDomStorageEnabled(true);
                webSettings.setLoadsImagesAutomatically(true);
                webSettings.setBlockNetworkImage(false);

                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) // 兼容HTTPS
                {
                    webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
                }
                // 设置WebView点击事件
                webView.setWebViewClient(new BannerWebViewClient(webView));
                // 触摸抬起后才处理点击
                if (webView.config.banner.showMode == 1)
                {
                    // In show mode 1, clicks start disabled. The listener enables them on each
                    // ACTION_UP, and the web view client disables them again after a handled
                    // click.
                    webView.setOnTouchListener(new BannerTouchListener(webView));
                }
                else
                {
                    // Other modes leave clicks enabled for the whole life of the view, so every
                    // navigation goes to the click listener.
                    webView.clickEnabled = true;
                }

                if (request.loadListener != null)
                {
                    // The view has not loaded any content at this point; showContent or
                    // showFallback loads it later.
                    request.loadListener.onLoaded(webView);
                }
            }
        }
        catch (Throwable throwable)
        {
            // Any failure, including a background colour string that Color.parseColor rejects, is
            // printed, and the load listener is then never called.
            throwable.printStackTrace();
        }
    }
}
