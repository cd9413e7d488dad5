/*
 * Checks the BatMobi native path through AdManager against the local ad server. serveFiveAds
 * writes a native.json of five ads whose URLs begin with "$SERVER", which the server replaces with
 * its own address. The tests load the intruder banner and check the parsed fields, and check that
 * a shown ad opens its link on click and is then dropped. They also check that an ad loaded with
 * no listener is kept for the next caller, and that an empty answer falls back to AdMob once
 * before reporting a single failure. A final test checks that the SDK's start sends the app key
 * and prefetches the lock banner.
 */
package com.syrania.applock.ad;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import com.briratia.impl.common.Prefs;
import com.syrania.applock.AppTest;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.shadows.ShadowLog;

public class BatMobiNativeBannerTest extends AppTest {

    /**
     * Records what a screen hears of its ad.
     */
    public static class Callback implements AdCallback {
        /**
         * One entry is added per onAdResult call, so tests can assert that exactly one result
         * arrived.
         */
        public final List<Boolean> results = new ArrayList<>();
        public NativeAdData ad;
        public View view;
        public int clicks;

        @Override
        public void onAdResult(boolean success, NativeAdData ad, View adView) {
            results.add(success);
            this.ad = ad;
            this.view = adView;
        }

        @Override
        public void onAdClicked() {
            clicks++;
        }
    }

    private void serveFiveAds() throws Exception {
        JSONArray ads = new JSONArray();
        for (int i = 0; i < 5; i++) {
            // Every ad has a 320x200 creative, and odd-numbered ads add a 1200x627 list whose
            // first entry is empty; the test below expects the big image for odd ads, so the
            // loader must get past that empty entry.
            JSONObject creatives = new JSONObject().put("320x200", new JSONArray().put("$SERVER/small" + i + ".png"));
            if (i % 2 == 1) {
                creatives.put("1200x627", new JSONArray().put("").put("$SERVER/big" + i + ".png"));
            }
            ads.put(new JSONObject().put("name", "Ad " + i).put("description", "Body " + i)
                    .put("icon", "$SERVER/icon" + i + ".png").put("creatives", creatives).put("link", "http://example.com/" + i));
        }
        serve("native.json", new JSONObject().put("ads", ads).toString());
    }

    @Test
    public void nativeAdIsDeliveredAndItsClickDropsIt() throws Exception {
        serveFiveAds();
        Callback callback = new Callback();
        AdManager.getInstance().loadAd(AdPlacement.INTRUDER_BANNER, callback);
        waitFor(() -> callback.ad != null);
        NativeAdData ad = callback.ad;
        // Titles are "Ad " plus the index, so the character at position 3 is the digit; "Ad 3"
        // gives i = 3, which makes the expected image big3.png.
        int i = ad.getTitle().charAt(3) - '0';
        assertEquals("Body " + i, ad.getBody());
        assertEquals(server.url() + "/icon" + i + ".png", ad.getIcon());
        assertEquals(server.url() + (i % 2 == 1 ? "/big" : "/small") + i + ".png", ad.getImage());
        // The served JSON has no call to action, so the ad is expected to carry "Have a look".
        assertEquals("Have a look", ad.getCallToAction());

        View view = new View(app);
        AdManager.getInstance().showAd(AdPlacement.INTRUDER_BANNER, view);
        // The click is expected to start an activity for the ad's link and to reach onAdClicked
        // once.
        view.performClick();
        assertEquals("http://example.com/" + i, shadowOf(app).getNextStartedActivity().getDataString());
        assertEquals(1, callback.clicks);

        // Once clicked, the ad is dropped, so showing the placement again binds nothing and a
        // click starts no activity.
        View next = new View(app);
        AdManager.getInstance().showAd(AdPlacement.INTRUDER_BANNER, next);
        next.performClick();
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void adLoadedWithoutListenerIsKeptWithItsImages() throws Exception {
        serveFiveAds();
        // A null listener; the wait is for both icon and creative image requests, so the ad and
        // its images have been fetched.
        AdManager.getInstance().loadAd(AdPlacement.INTRUDER_BANNER, null);
        waitFor(() -> server.requests.stream().anyMatch(r -> r.startsWith("icon"))
                && server.requests.stream().anyMatch(r -> r.startsWith("big") || r.startsWith("small")));
        Callback callback = new Callback();
        // This load is checked right after the call with no wait, so the kept ad must be handed
        // over synchronously.
        AdManager.getInstance().loadAd(AdPlacement.INTRUDER_BANNER, callback);
        assertNotNull(callback.ad);
    }

    @Test
    public void failureAsksTheOtherNetworkOnceThenReports() throws Exception {
        serve("native.json", "{\"ads\":[]}");
        Callback intruder = new Callback();
        AdManager.getInstance().loadAd(AdPlacement.INTRUDER_BANNER, intruder);
        waitFor(() -> !intruder.results.isEmpty());
        assertEquals(List.of(false), intruder.results);

        // Setting "batmobi" to 100 and rereading preferences is expected to route the lock banner
        // to BatMobi first; its empty answer then logs "try next" and AdMob fails with code 3.
        prefs().edit().putInt("batmobi", 100).commit();
        AdManager.getInstance().readPreferences();
        Callback lock = new Callback();
        AdManager.getInstance().loadAd(AdPlacement.LOCK_BANNER, lock);
        waitFor(() -> !lock.results.isEmpty());
        assertTrue(ShadowLog.getLogsForTag("BatMobiNativeAd").stream().anyMatch(log -> log.msg.equals("try next")));
        assertTrue(ShadowLog.getLogsForTag("AdmobNativeAd").stream().anyMatch(log -> log.msg.equals("failed: 3")));
        // Sleeping and idling gives any late second report time to arrive, so the single [false]
        // shows that the fallback reports only once.
        Thread.sleep(200);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(List.of(false), lock.results);
    }

    @Test
    public void sdkInitSendsTheAppKeyAndPrefetchesTheLockBanner() throws Exception {
        // A last refresh time of 0 makes the restarted app refresh its config, so the server
        // should see a refresh request carrying the app key.
        Prefs.setLastRefreshTime(app, 0);
        restart();
        waitFor(() -> server.requests.stream().anyMatch(r -> r.startsWith("refresh ") && r.contains("YOUR_ETAP_APP_KEY"))
                && server.requests.stream().anyMatch(r -> r.startsWith("native ") && r.contains("BATMOBI_LOCK_BANNER_PLACEMENT_ID")));
    }
}
