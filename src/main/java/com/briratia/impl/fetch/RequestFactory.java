/*
 * Builds the JSON body of a config fetch from a RequestConfig and the host package name; fields is
 * added only when set.
 */
package com.briratia.impl.fetch;

import android.content.Context;

import com.briratia.impl.Keys;

import java.util.Arrays;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Builds the body of a config fetch.
 */
public final class RequestFactory
{
    public static final String endpoint = Keys.refreshUrlKey;

    public static JSONObject build(Context context, RequestConfig config)
    {
        JSONObject body = new JSONObject();
        try
        {
            body.put(Keys.appIdKey, config.appId)
                    .put(Keys.packageKey, context.getPackageName())
                    .put("type", config.requestType)
                    .put("secure", config.secure);
            if (config.fields != null)
            {
                // Keeps the given order of the field names.
                body.put("fields", new JSONArray(Arrays.asList(config.fields)));
            }
        }
        catch (JSONException e)
        {
            e.printStackTrace();
        }
        return body;
    }
}
