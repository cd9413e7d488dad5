/*
 * Reads timeouts from the config that a refresh stored through FetchTask. It returns null when
 * nothing is stored, the text does not parse, or connect_timeout is missing.
 */
package com.briratia.impl.net;

import android.content.Context;

import com.briratia.impl.Keys;
import com.briratia.impl.common.Prefs;
import com.briratia.impl.fetch.FetchTask;
import com.briratia.impl.model.TimeoutConfig;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Timeouts from the config that the last refresh stored; null before one arrived.
 */
public final class ConfigProvider
{
    public static TimeoutConfig get(Context context)
    {
        try
        {
            JSONObject config = new JSONObject(Prefs.of(context).getString(FetchTask.CONFIG, ""));
            // A config without the connect timeout gives null, even when read_timeout is present.
            if (!config.has(Keys.connectTimeoutField))
            {
                return null;
            }
            TimeoutConfig timeouts = new TimeoutConfig();
            // A value that is not a number falls back to 5000 ms.
            timeouts.connectTimeout = config.optInt(Keys.connectTimeoutField, 5000);
            timeouts.readTimeout = config.optInt(Keys.readTimeoutField, 5000);
            return timeouts;
        }
        catch (JSONException e)
        {
            return null;
        }
    }
}
