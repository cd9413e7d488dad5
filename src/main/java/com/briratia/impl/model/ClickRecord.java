/*
 * Value object for one banner click kept by ClickRecorder. toJson writes every field under a fixed
 * snake_case key, and that JSON is what gets stored.
 */
package com.briratia.impl.model;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * One banner click as the SDK keeps it; -1 and null stand for values not known yet.
 */
public final class ClickRecord
{
    private String adId;
    private long clickTime;
    private String packageName;
    private String title;
    private String slotId;
    private String url;
    private long installTime;
    private int status;
    private String referrer;
    private int retries;

    public ClickRecord(String adId, long clickTime, String packageName, String title, String slotId,
            String url, long installTime, int status, String referrer, int retries)
    {
        this.adId = adId;
        this.clickTime = clickTime;
        this.packageName = packageName;
        this.title = title;
        this.slotId = slotId;
        this.url = url;
        this.installTime = installTime;
        this.status = status;
        this.referrer = referrer;
        this.retries = retries;
    }

    /**
     * Keys here must match whatever reads the stored clicks back. JSONObject.put drops a key whose
     * value is null, so an unknown title, url or referrer is simply absent from the JSON.
     */
    public final JSONObject toJson() throws JSONException
    {
        return new JSONObject()
                .put("ad_id", adId)
                .put("click_time", clickTime)
                .put("pkg", packageName)
                .put("title", title)
                .put("slot_id", slotId)
                .put("url", url)
                .put("install_time", installTime)
                .put("status", status)
                .put("referrer", referrer)
                .put("retries", retries);
    }
}
