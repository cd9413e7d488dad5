/*
 * Entry point for showing a banner. load wraps the config, slot and listeners in a LoadRequest and
 * posts it to a single handler on the main looper. There BannerHandler builds a BannerWebView and
 * returns it through OnLoadListener. The view later renders the banner title through showContent
 * or showFallback, each loading at most once per view. When the config asks for it, the view
 * serves its own resource requests through fetchResource.
 */
package com.briratia.impl.dsp;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;

import com.briratia.impl.Keys;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class DspHelper
{
    private static final String BANNER = Keys.bannerTag;
    /**
     * Captures the value of the charset parameter in a Content-Type header, case-insensitively and
     * with or without quotes.
     */
    private static final Pattern CHARSET = Pattern.compile("charset=\"?([^;\"\\s]+)", Pattern.CASE_INSENSITIVE);
    private static Handler handler = null; // 单例

    public static void load(Context context, DspConfig config, String slotId, DspHelper.OnBannerClickListener clickListener, DspHelper.OnLoadListener loadListener)
    {
        // The handler is created on the first call, and it keeps that call's context for all later
        // views.
        if (handler == null)
        {
            synchronized (DspHelper.class)
            {
                handler = new BannerHandler(Looper.getMainLooper(), context);
            }
        }

        DspHelper.LoadRequest request = new DspHelper.LoadRequest(config, slotId, clickListener, loadListener);
        // Posting keeps view creation on the main thread whatever the caller's thread, so the view
        // arrives asynchronously through loadListener.
        Message message = handler.obtainMessage();
        message.obj = request;
        message.what = 1;
        handler.sendMessage(message);
    }

    public interface OnBannerClickListener
    {
        void onClick(String url);
    }

    public interface OnLoadListener
    {
        void onLoaded(WebView webView);
    }

    public static final class LoadRequest
    {
        DspConfig config;
        String slotId;
        DspHelper.OnBannerClickListener clickListener;
        DspHelper.OnLoadListener loadListener;

        public LoadRequest(DspConfig config, String slotId, DspHelper.OnBannerClickListener clickListener, DspHelper.OnLoadListener loadListener)
        {
            this.config = config;
            this.slotId = slotId;
            this.clickListener = clickListener;
            this.loadListener = loadListener;
        }
    }

    /**
     * WebView that carries the ad config, the slot and the click state shared with BannerHandler,
     * BannerTouchListener and BannerWebViewClient.
     */
    public static class BannerWebView
            extends WebView
    {
        public DspConfig config;
        @SuppressWarnings("unused") // WebView构造方法，需要一直提供
        public BannerWebView(Context context)
        {
            super(context);
        }

        Context context;
        String slotId;
        /**
         * Time of the last accepted click in ms. It is 0 until the first click, so the debounce
         * never blocks that click.
         */
        long lastClickTime;
        /**
         * BannerWebViewClient reads this flag to decide whether a navigation is a click;
         * BannerHandler or BannerTouchListener sets it.
         */
        boolean clickEnabled;
        /**
         * Shared by showContent and showFallback, so once either has loaded content, neither loads
         * again.
         */
        private boolean loaded;
        DspHelper.OnBannerClickListener clickListener;

        public void setOnWebViewClickListener(DspHelper.OnBannerClickListener listener)
        {
            clickListener = listener;
        }

        public BannerWebView(Context context, DspConfig config, String slotId)
        {
            super(context);
            this.context = context;
            this.slotId = slotId;
            this.config = config;
        }

        public final void showContent()
        {
            try
            {
                // With displayCount 1, the first call loads the title with the show MIME type and
                // encoding. Later calls, or any other count, do nothing.
                boolean showable = (config.display.displayCount == 1) && (!loaded);
                if (showable)
                {
                    loaded = true;
                    // With a null base URL, the data loads with about:blank as its origin.
                    loadDataWithBaseURL(null, config.banner.title, Keys.showMimeType, Keys.showEncoding, null);
                }
            }
            catch (Throwable throwable)
            {
                throwable.printStackTrace();
            }
        }

        public final void showFallback()
        {
            try
            {
                // Mirrors showContent for displayCount 0, using the fallback MIME type and
                // encoding.
                boolean showable = (config.display.displayCount == 0) && (!loaded);
                if (showable)
                {
                    loaded = true;
                    loadDataWithBaseURL(null, config.banner.title, Keys.fallbackMimeType, Keys.fallbackEncoding, null);
                }
            }
            catch (Throwable throwable)
            {
                throwable.printStackTrace();
            }
        }

        /**
         * Returns null on any failure, such as a malformed URL or a network error.
         */
        static WebResourceResponse fetchResource(String resourceUrl, String headerValue)
        {
            WebResourceResponse response = null;
            try
            {
                URL url = new URL(resourceUrl);
                HttpURLConnection connection = (HttpURLConnection) url.openConnection();

                // The header and the method must be set before getContentType, which opens the
                // connection; HttpURLConnection rejects both changes once connected.
                if (!TextUtils.isEmpty(headerValue))
                {
                    connection.setRequestProperty(Keys.requestHeaderName, headerValue);
                }

                connection.setRequestMethod(Keys.httpMethod);

                // The charset is a parameter of the content type; the content encoding names a
                // compression, not a charset.
                String contentType = connection.getContentType();
                String mimeType = contentType == null ? null : contentType.split(";")[0].trim();
                Matcher charset = CHARSET.matcher(contentType == null ? "" : contentType);
                // For 'text/html; charset="UTF-8"' this yields mimeType text/html and encoding
                // UTF-8. Without a charset parameter, encoding is null.
                String encoding = charset.find() ? charset.group(1) : null;
                // The stream is passed on unread, so the WebView consumes the response body.
                InputStream inputStream = connection.getInputStream();

                response = new WebResourceResponse(mimeType, encoding, inputStream);
            }
            catch (Throwable throwable)
            {
                throwable.printStackTrace();
            }
            return response;
        }
    }
}
