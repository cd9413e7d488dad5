/*
 * Parses a server response into ad settings. A root object under dspRootKey supplies the status
 * code and encryption type, while the top level supplies the timestamp, cache duration and
 * payload. The payload is decoded according to the encryption type and read as JSON into banner,
 * link, display and schedule sections. Every section starts with defaults, so a missing or empty
 * response leaves a usable object with code 0.
 */
package com.briratia.impl.dsp;

import android.text.TextUtils;

import com.briratia.impl.Keys;
import com.briratia.impl.common.Decryptor;
import com.briratia.impl.tools.crypto.AesDecryptor;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class DspConfig
{
    int code;
    public DspConfig.BannerConfig banner = new BannerConfig();
    public DspConfig.LinkConfig link = new LinkConfig();
    DisplayConfig display = new DisplayConfig();
    Schedule schedule = new Schedule();
    String tag;
    long serverTime;
    int adType;
    long cacheDuration;

    public DspConfig(String json)
    {
        // 格式化DSP配置
        if (!TextUtils.isEmpty(json))
        {
            try
            {
                JSONObject resp = new JSONObject(json);
                JSONObject rawData = resp.optJSONObject(Keys.dspRootKey);
                // Without the root object nothing is read, not even the top-level timestamp and
                // payload.
                if (rawData != null)
                {
                    serverTime = resp.optLong(Keys.timestampKey);
                    cacheDuration = resp.optLong(Keys.cacheDurationKey);
                    code = rawData.optInt(Keys.statusKey);
                    int encryptType = rawData.optInt(Keys.encryptTypeKey, 0);
                    String payload = resp.optString(Keys.payloadKey);

                    // Type 0 or any value other than 1 or 2 uses the payload as plain JSON. Type 1
                    // runs Decryptor alone. Type 2 runs Decryptor first, then AES decryption on
                    // its output.
                    if (encryptType == 1)
                    {
                        payload = Decryptor.decrypt(payload);
                    }
                    else if (encryptType == 2)
                    {
                        payload = AesDecryptor.decrypt(Decryptor.decrypt(payload), Keys.aesKeyValue);
                    }

                    // resp is reused for the decoded payload, so the sections below read from the
                    // payload, not from the outer response.
                    resp = new JSONObject(payload);
                    adType = resp.optInt(Keys.adTypeKey);
                    tag = resp.optString(Keys.tagKey);
                    banner = new BannerConfig(resp.optJSONObject(Keys.bannerKey));
                    link = new LinkConfig(resp.optJSONObject(Keys.linkKey));
                    display = new DisplayConfig(resp.optJSONObject(Keys.displayKey));
                    schedule = new Schedule(resp.optJSONObject(Keys.scheduleKey));
                }
            }
            catch (JSONException e)
            {
                // Fields assigned before the failure keep their values. For example, an
                // unparseable payload leaves code and serverTime set while the sections keep their
                // defaults. Only JSONException is caught, so other exceptions from decryption
                // reach the caller.
                e.printStackTrace();
            }
        }
    }

    public static final class DisplayConfig
    {
        /**
         * Defaults to 1, which lets showContent load. A value of 0 lets showFallback load instead,
         * and any other value lets neither load.
         */
        int displayCount = 1;

        DisplayConfig() {}

        DisplayConfig(JSONObject json)
        {
            if (json != null)
            {
                displayCount = json.optInt(Keys.displayCountKey, 1);
            }
        }
    }

    public static final class LinkConfig
    {
        String label;
        public String clickUrl;

        LinkConfig() {}

        LinkConfig(JSONObject json)
        {
            if (json != null)
            {
                label = json.optString(Keys.labelKey);
                clickUrl = json.optString(Keys.clickUrlKey);
            }
        }
    }

    public static final class BannerConfig
    {
        /**
         * Defaults to 1, the mode in which BannerHandler allows clicks only after a touch release.
         */
        int showMode = 1;
        public int closeStyle;
        String title;
        public String content;
        public int width;
        public String imageUrl;

        BannerConfig() {}

        BannerConfig(JSONObject json)
        {
            if (json != null)
            {
                title = json.optString(Keys.titleKey);
                imageUrl = json.optString(Keys.imageUrlKey);
                width = json.optInt(Keys.widthKey);
                content = json.optString(Keys.contentKey);
                closeStyle = json.optInt(Keys.closeStyleKey, 0);
                showMode = json.optInt(Keys.showModeKey, 1);
            }
        }
    }

    public static final class Schedule
    {
        long durationMillis;
        ArrayList<DspRange> timeSlots;

        public Schedule() {}

        public Schedule(JSONObject json)
        {
            parse(json);
        }

        private void parse(JSONObject json)
        {
            if (json != null)
            {
                // The server value is in minutes: 5 becomes 60 * 5 * 1000 = 300000 ms. If the
                // value is absent it stays 0, and DspReportTask then sends no request.
                durationMillis = (60L * json.optLong(Keys.durationKey, 0L) * 1000L);
                JSONArray jsonArray = json.optJSONArray(Keys.timeSlotsKey);
                // timeSlots stays null when the array is missing or empty.
                if (jsonArray != null && jsonArray.length() > 0)
                {
                    timeSlots = new ArrayList<>();
                    for (int index = 0; index < jsonArray.length(); index++)
                    {
                        JSONObject item = jsonArray.optJSONObject(index);
                        DspRange range = new DspRange();
                        // Each slot is a pair of hours, which DspReportTask reads as an inclusive
                        // range from first to second.
                        range.first = item.optInt(Keys.firstKey);
                        range.second = item.optInt(Keys.secondKey);
                        timeSlots.add(range);
                    }
                }
            }
        }
    }
}
