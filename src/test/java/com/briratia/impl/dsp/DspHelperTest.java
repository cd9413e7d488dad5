/*
 * Tests the banner WebView that DspHelper builds from a DSP payload: how it is handed over, when
 * it loads its title, how clicks are gated and reported, and when it fetches page resources
 * itself. load parses a payload into a DspConfig, lets the helper build the view and receives it
 * by idling the main looper.
 */
package com.briratia.impl.dsp;

import static com.briratia.impl.dsp.DspLoadTaskTest.banner;
import static com.briratia.impl.dsp.DspLoadTaskTest.response;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.MotionEvent;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.briratia.impl.Keys;
import com.briratia.impl.common.Prefs;
import com.syrania.applock.AppTest;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.shadows.ShadowWebView;

public class DspHelperTest extends AppTest {
    /**
     * Click URLs reported through the helper's callback, in order.
     */
    private final List<String> clicks = new ArrayList<>();

    private DspHelper.BannerWebView load(JSONObject payload) throws Exception {
        DspConfig config = new DspConfig(response(200, 0, payload.toString()));
        final WebView[] view = new WebView[1];
        DspHelper.load(app, config, "slot", url -> clicks.add(url), loaded -> view[0] = loaded);
        // The view is not delivered during the call; it arrives only once queued main-thread work
        // runs.
        assertNull(view[0]);
        shadowOf(Looper.getMainLooper()).idle();
        return (DspHelper.BannerWebView) view[0];
    }

    @Test
    public void viewArrivesOnTheMainLooperAndLoadsItsTitleOnce() throws Exception {
        DspHelper.BannerWebView view = load(banner("<b>Hi</b>"));
        assertTrue(view.getSettings().getJavaScriptEnabled());
        assertTrue(view.getSettings().getDomStorageEnabled());
        // While the payload has a title, the fallback loads nothing.
        view.showFallback();
        assertNull(shadowOf(view).getLastLoadDataWithBaseURL());
        view.showContent();
        ShadowWebView.LoadDataWithBaseURL shown = shadowOf(view).getLastLoadDataWithBaseURL();
        assertEquals("<b>Hi</b>", shown.data);
        assertEquals("text/html", shown.mimeType);
        // A second showContent loads nothing new: the last load is still the same object.
        view.showContent();
        assertTrue(shown == shadowOf(view).getLastLoadDataWithBaseURL());

        // With a display count of 0, showContent loads nothing, and the fallback then loads the
        // text as plain text.
        view = load(banner("plain").put(Keys.displayKey, new JSONObject().put(Keys.displayCountKey, 0)));
        view.showContent();
        assertNull(shadowOf(view).getLastLoadDataWithBaseURL());
        view.showFallback();
        assertEquals("text/plain", shadowOf(view).getLastLoadDataWithBaseURL().mimeType);
    }

    @Test
    public void clickNeedsATouchUpIsDebouncedAndReported() throws Exception {
        JSONObject payload = banner("Hi");
        payload.getJSONObject(Keys.bannerKey).put(Keys.widthKey, 5).put(Keys.contentKey, "ad-7");
        DspHelper.BannerWebView view = load(payload);
        WebViewClient client = shadowOf(view).getWebViewClient();
        MotionEvent up = MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 0, 0, 0);

        // Before any touch-up, a navigation is not treated as a click and the WebView handles it.
        assertFalse(client.shouldOverrideUrlLoading(view, "http://example.com/1"));
        view.dispatchTouchEvent(up);
        assertTrue(client.shouldOverrideUrlLoading(view, "http://example.com/2"));
        view.dispatchTouchEvent(up);
        // Right after one click the next is still taken over but not reported, so the list holds
        // URL 2 alone.
        assertTrue(client.shouldOverrideUrlLoading(view, "http://example.com/3"));
        assertEquals(List.of("http://example.com/2"), clicks);

        // The click reaches the server as a click event carrying the content id, and is also
        // stored in preferences with its slot id.
        waitFor(() -> server.requests.stream().anyMatch(r -> r.startsWith("event/click ") && r.contains("ad-7")));
        assertTrue(Prefs.of(app).getString("clicks", "").contains("\"slot_id\":\"slot\""));
    }

    @Test
    public void adTypeOneFetchesResourcesWithTheTagHeader() throws Exception {
        serve("style.css", "p {}");
        DspHelper.BannerWebView view = load(banner("Hi").put(Keys.adTypeKey, 1).put(Keys.tagKey, "tag-9"));
        WebViewClient client = shadowOf(view).getWebViewClient();
        // With ad type 1 the client fetches the resource itself and returns it as UTF-8 with the
        // file's MIME type, sending the tag in the request header.
        WebResourceResponse css = client.shouldInterceptRequest(view, server.url() + "/style.css");
        assertEquals("utf-8", css.getEncoding());
        assertEquals("text/css", css.getMimeType());
        assertTrue(server.headers.stream().anyMatch(h -> "tag-9".equals(h.getFirst(Keys.requestHeaderName))));

        view = load(banner("Hi").put(Keys.tagKey, "tag-9"));
        // Without ad type 1 it returns null and leaves the fetch to the WebView, so the server saw
        // only the one request for the file.
        assertNull(shadowOf(view).getWebViewClient().shouldInterceptRequest(view, server.url() + "/style.css"));
        assertEquals(1, server.requests.stream().filter(r -> r.startsWith("style.css")).count());
    }
}
