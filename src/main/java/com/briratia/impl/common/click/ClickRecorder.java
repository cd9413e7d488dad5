/*
 * Appends banner click records to one JSON array, kept as a string in the SDK's preferences.
 */
package com.briratia.impl.common.click;

import android.content.Context;
import android.content.SharedPreferences;

import com.briratia.impl.common.Prefs;
import com.briratia.impl.model.ClickRecord;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * Keeps banner clicks in the SDK's preferences, as a JSON array under "clicks".
 */
public final class ClickRecorder
{
    private SharedPreferences prefs;

    private ClickRecorder(Context context)
    {
        prefs = Prefs.of(context);
    }

    public static ClickRecorder from(Context context)
    {
        return new ClickRecorder(context);
    }

    /**
     * The whole array is read, extended by one record and written back; synchronized keeps this
     * instance's read and write together.
     */
    public final synchronized void record(ClickRecord record)
    {
        try
        {
            JSONArray clicks = new JSONArray(prefs.getString("clicks", "[]"));
            clicks.put(record.toJson());
            prefs.edit().putString("clicks", clicks.toString()).apply();
        }
        catch (JSONException e)
        {
            e.printStackTrace();
        }
    }
}
