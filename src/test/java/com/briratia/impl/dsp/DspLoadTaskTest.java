/*
 * Tests how DspLoadTask turns a served DSP config into one of three callbacks, no ad, ad or fail,
 * covering status codes, payload encodings, the per-slot cache, timeouts from the refreshed config
 * and scheduled prefetching. The static response and banner builders shape the JSON that
 * DspHelperTest reuses too. load runs the task and waits on the main looper until a callback has
 * set the result string.
 */
package com.briratia.impl.dsp;

import static org.junit.Assert.assertEquals;

import android.util.Base64;

import com.briratia.impl.Keys;
import com.briratia.impl.common.Prefs;
import com.briratia.impl.fetch.FetchTask;
import com.syrania.applock.AppTest;

import java.nio.charset.StandardCharsets;
import java.util.Calendar;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;

public class DspLoadTaskTest extends AppTest {

    /**
     * Status and encryption type sit in the root object, while the payload is a string, so nested
     * JSON has to be serialized first.
     */
    static String response(int code, int encrypt, String payload) throws Exception {
        return new JSONObject().put(Keys.dspRootKey, new JSONObject().put(Keys.statusKey, code).put(Keys.encryptTypeKey, encrypt))
                .put(Keys.payloadKey, payload).toString();
    }

    static JSONObject banner(String title) throws Exception {
        return new JSONObject().put(Keys.bannerKey, new JSONObject().put(Keys.titleKey, title));
    }

    private String load(String slot) throws Exception {
        final String[] result = new String[1];
        new DspLoadTask(app, slot, new DspLoadTask.LoadCallback() {
            public void onNoAd() {
                result[0] = "no ad";
            }

            public void onAd(DspConfig config) {
                result[0] = "ad " + config.banner.title;
            }

            public void onFail() {
                result[0] = "fail";
            }
        }).execute();
        waitFor(() -> result[0] != null);
        return result[0];
    }

    private String loadServed(String body) throws Exception {
        serve("dsp/config.json", body);
        return load("slot");
    }

    @Test
    public void statusCodeAndTitleDecideTheOutcome() throws Exception {
        // Status 200 with a title gives an ad and without one no ad; 300 gives an ad only with a
        // title and fails otherwise; 500 fails whatever the payload.
        assertEquals("ad Hi", loadServed(response(200, 0, banner("Hi").toString())));
        assertEquals("no ad", loadServed(response(200, 0, "{}")));
        assertEquals("ad Hi", loadServed(response(300, 0, banner("Hi").toString())));
        assertEquals("fail", loadServed(response(300, 0, "{}")));
        assertEquals("fail", loadServed(response(500, 0, banner("Hi").toString())));
        // An unparseable body and a missing file both fail.
        assertEquals("fail", loadServed("not json"));
        new java.io.File(data.getRoot(), "dsp/config.json").delete();
        assertEquals("fail", load("slot"));
    }

    @Test
    public void encryptedPayloadsDecode() throws Exception {
        byte[] plain = banner("Secret").toString().getBytes(StandardCharsets.UTF_8);
        // Encryption type 1 is plain Base64 of the payload JSON.
        assertEquals("ad Secret", loadServed(response(200, 1, Base64.encodeToString(plain, Base64.NO_WRAP))));

        Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
        cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(Keys.aesKeyValue.getBytes(StandardCharsets.UTF_8), "AES"));
        String aes = Base64.encodeToString(cipher.doFinal(plain), Base64.NO_WRAP);
        // Type 2 is AES/ECB/PKCS5 output under the key from Keys, Base64-encoded, then
        // Base64-encoded again as a whole.
        assertEquals("ad Secret", loadServed(response(200, 2,
                Base64.encodeToString(aes.getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP))));
        // Type 2 over a payload that is not AES output fails.
        assertEquals("fail", loadServed(response(200, 2, Base64.encodeToString(plain, Base64.NO_WRAP))));
    }

    @Test
    public void freshCacheIsUsedOnceThenTheNetwork() throws Exception {
        JSONObject cached = new JSONObject(response(200, 0, banner("Cached").toString()))
                .put(Keys.timestampKey, System.currentTimeMillis()).put(Keys.cacheDurationKey, 60000);
        Prefs.putCachedDsp(app, "slot", cached.toString());
        serve("dsp/config.json", response(200, 0, banner("Net").toString()));
        // A fresh entry answers once; the load after it goes to the network.
        assertEquals("ad Cached", load("slot"));
        assertEquals("ad Net", load("slot"));

        // Moving the save time 61 s back puts it past the 60 s lifetime, so the network answers.
        Prefs.putCachedDsp(app, "slot", cached.put(Keys.timestampKey, System.currentTimeMillis() - 61000).toString());
        assertEquals("ad Net", load("slot"));
    }

    @Test
    public void timeoutsComeFromTheRefreshedConfig() throws Exception {
        serve("dsp/config.json", response(200, 0, banner("Hi").toString()));
        Prefs.of(app).edit().putString(FetchTask.CONFIG, "{\"connect_timeout\":-1,\"read_timeout\":-1}").commit();
        assertEquals("fail", load("slot"));
        Prefs.of(app).edit().putString(FetchTask.CONFIG, "{\"connect_timeout\":3000,\"read_timeout\":3000}").commit();
        assertEquals("ad Hi", load("slot"));
    }

    private static DspConfig scheduled(int from, int to) throws Exception {
        // One slot of hours of the day, from and to, in which prefetching is allowed, plus a
        // duration of 30.
        JSONObject schedule = new JSONObject().put(Keys.durationKey, 30).put(Keys.timeSlotsKey,
                new JSONArray().put(new JSONObject().put(Keys.firstKey, from).put(Keys.secondKey, to)));
        return new DspConfig(response(200, 0, banner("Old").put(Keys.scheduleKey, schedule).toString()));
    }

    @Test
    public void scheduledPrefetchCachesInsideItsHourSlotOnly() throws Exception {
        serve("dsp/report.json", response(200, 0, banner("Prefetched").put(Keys.scheduleKey,
                new JSONObject().put(Keys.durationKey, 30)).toString()));
        DspLoadTask.postReport(app, scheduled(0, 23), "slot");
        waitFor(() -> !Prefs.getCachedDsp(app, "slot").isEmpty());
        JSONObject cached = new JSONObject(Prefs.getCachedDsp(app, "slot"));
        // The schedule's 30 is taken as minutes: 30 × 60 × 1000 = 1,800,000 ms.
        assertEquals(30 * 60 * 1000L, cached.getLong(Keys.cacheDurationKey));
        assertEquals("ad Prefetched", load("slot"));

        // The hour after the current one, wrapping 23 to 0, so the current hour lies outside the
        // slot.
        int next = (Calendar.getInstance().get(Calendar.HOUR_OF_DAY) + 1) % 24;
        DspLoadTask.postReport(app, scheduled(next, next), "other");
        Thread.sleep(300);
        // Only the first postReport reached the server; the second was skipped and cached nothing.
        assertEquals(1, server.requests.stream().filter(r -> r.startsWith("dsp/report ")).count());
        assertEquals("", Prefs.getCachedDsp(app, "other"));
    }
}
