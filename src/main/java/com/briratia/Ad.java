/*
 * Wraps one ad object from the load response. The constructor copies the text fields and keeps the
 * creatives object, whose keys are creative sizes mapped to arrays of URLs, and getCreatives turns
 * one such array into a list.
 */
package com.briratia;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * One native ad from the ad server.
 */
public class Ad {
    public static final String AD_CREATIVE_SIZE_1200x627 = "1200x627";
    public static final String AD_CREATIVE_SIZE_320X200 = "320x200";

    private String name;
    private String description;
    private String icon;
    /**
     * Left package-visible so EtapNative can open it when a registered view is clicked.
     */
    String link;
    private JSONObject creatives;

    Ad(JSONObject json) {
        name = json.optString("name");
        description = json.optString("description");
        icon = json.optString("icon");
        link = json.optString("link");
        // A missing creatives object leaves this field null, which getCreatives checks.
        creatives = json.optJSONObject("creatives");
    }

    public String getName() {
        return name;
    }

    public String getDescription() {
        return description;
    }

    public String getIcon() {
        return icon;
    }

    /**
     * The creative URLs of one size; empty when the ad has none.
     */
    public List<String> getCreatives(String size) {
        List<String> urls = new ArrayList<String>();
        // A missing object or size gives a null array, so the loop ends at once and the list stays
        // empty.
        JSONArray array = creatives == null ? null : creatives.optJSONArray(size);
        for (int i = 0; array != null && i < array.length(); i++) {
            urls.add(array.optString(i));
        }
        return urls;
    }
}
