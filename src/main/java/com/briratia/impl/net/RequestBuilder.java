package com.briratia.impl.net;

import android.content.Context;

import com.briratia.impl.Keys;
import com.briratia.impl.common.Prefs;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Common request parameters, and the ad server's URLs.
 */
public final class RequestBuilder
{
    private Context context;
    private String slotId;

    public RequestBuilder(Context context, String slotId)
    {
        this.context = context;
        this.slotId = slotId;
    }

    public final JSONObject build() throws JSONException
    {
        return new JSONObject()
                .put(Keys.appIdKey, Prefs.getAppId(context))
                .put(Keys.slotIdKey, slotId)
                .put(Keys.packageKey, context.getPackageName());
    }

    /**
     * The server's base URL is read from the system property at each call.
     */
    public static String urlFor(String key)
    {
        return System.getProperty(Keys.serverProperty, Keys.defaultServer) + "/" + key;
    }
}
