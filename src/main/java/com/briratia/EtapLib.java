/*
 * Entry point of the SDK. init keeps the defaults and the app key and starts a config refresh.
 * load fills a request from the EtapBuild settings, falling back to those defaults, and posts it
 * on the SDK's executor. It then delivers an EtapNative or an AdError to the build's listener on
 * the main thread. If init never ran, an empty EtapAdConfig supplies the defaults.
 */
package com.briratia;

import android.content.Context;

import com.briratia.impl.Keys;
import com.briratia.impl.common.AsyncTaskBase;
import com.briratia.impl.common.Prefs;
import com.briratia.impl.net.HttpClient;
import com.briratia.impl.net.RequestBuilder;
import com.briratia.impl.refresh.ConfigRefresher;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * The SDK's entry point.
 */
public final class EtapLib {
    private static EtapAdConfig config = new EtapAdConfig();

    /**
     * Keeps the defaults, stores the app key for every request and refreshes the remote config.
     */
    public static void init(Context context, String appKey, EtapAdConfig adConfig) {
        config = adConfig;
        Prefs.setAppId(context, appKey);
        ConfigRefresher.getInstance(context).refresh();
    }

    /**
     * Requests the ads in the background; the listener hears of them on the main thread.
     */
    public static void load(final EtapBuild build) {
        // Captured before the task starts, so a later init does not change the defaults of a load
        // already under way.
        final EtapAdConfig defaults = config;
        new AsyncTaskBase() {
            @Override
            protected Object doInBackground() {
                try {
                    // A zero or negative count and null creatives or channel fall back to the
                    // defaults; for example mAdsNum 0 with defaults.adsNum 3 asks for 3 ads.
                    JSONObject params = new RequestBuilder(build.mContext, build.mPlacementId).build()
                            .put("type", build.mType)
                            .put("ads_num", build.mAdsNum > 0 ? build.mAdsNum : defaults.adsNum)
                            .put("creatives", build.mCreatives != null ? build.mCreatives : defaults.creatives)
                            .put("channel", build.mChannel != null ? build.mChannel : defaults.channel);
                    String body = new HttpClient().request(RequestBuilder.urlFor(Keys.nativeUrlKey), params, 5000, 5000);
                    JSONArray array = new JSONObject(body).optJSONArray("ads");
                    List<Ad> ads = new ArrayList<Ad>();
                    for (int i = 0; array != null && i < array.length(); i++) {
                        ads.add(new Ad(array.getJSONObject(i)));
                    }
                    // An empty or missing ads array is reported as an error, so onAdLoadFinish
                    // only ever receives a non-empty list.
                    return ads.isEmpty() ? new AdError("no ads") : ads;
                } catch (Throwable throwable) {
                    return new AdError(String.valueOf(throwable));
                }
            }

            @Override
            @SuppressWarnings("unchecked")
            protected void onPostExecute(Object result) {
                if (result instanceof AdError) {
                    build.mAdListener.onAdError((AdError) result);
                } else {
                    build.mAdListener.onAdLoadFinish(new EtapNative(build.mContext, (List<Ad>) result, build.mAdListener));
                }
            }
        }.execute();
    }
}
