/*
 * Groups the pieces of one config fetch. FetchRequest holds the endpoint and body, and an HttpTask
 * delivers the response to a FetchWorker. The worker stores a non-empty body under CONFIG, where
 * ConfigProvider reads it, and then runs the callback, also when the fetch failed.
 */
package com.briratia.impl.fetch;

import android.content.Context;
import android.text.TextUtils;

import com.briratia.impl.common.Prefs;

import org.json.JSONObject;

/**
 * One config fetch: the worker stores the fetched fields where ConfigProvider reads them, then
 * calls the callback, on failure too.
 */
public final class FetchTask
{
    /**
     * Preference key of the stored config.
     */
    public static final String CONFIG = "config";

    public Context context;
    public FetchCallback callback;

    private FetchTask(Context context)
    {
        // Keeps the application context, so the task holds no activity.
        this.context = context.getApplicationContext();
    }

    public static FetchTask from(Context context)
    {
        return new FetchTask(context);
    }

    public interface FetchCallback
    {
        void onComplete();
    }

    public static final class FetchRequest
    {
        public final String endpoint;
        public final JSONObject body;

        public FetchRequest(String endpoint, JSONObject body)
        {
            this.endpoint = endpoint;
            this.body = body;
        }
    }

    public final class FetchWorker
    {
        public final void onResponse(String response)
        {
            // A null or empty body, which HttpTask passes on failure, leaves the previously stored
            // config in place.
            if (!TextUtils.isEmpty(response))
            {
                Prefs.of(context).edit().putString(CONFIG, response).apply();
            }
            if (callback != null)
            {
                callback.onComplete();
            }
        }
    }
}
