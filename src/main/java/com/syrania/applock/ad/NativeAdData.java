/*
 * Copies an Etap SDK Ad into plain text and URL fields for display. Title, body and icon come
 * straight from the ad. The image is the first non-empty creative of the larger size, or else of
 * the smaller size, and the call-to-action is a fixed app string.
 */
package com.syrania.applock.ad;

import com.syrania.applock.AppLockApplication;
import com.syrania.applock.util.StringUtils;
import com.briratia.Ad;
import com.fg.applock.R;

import java.util.List;

/**
 * 原生广告
 *
 */
public final class NativeAdData {

    protected String title;
    protected String callToAction;
    protected String body;
    protected String iconUrl;
    protected String imageUrl;
    /**
     * Set to 0 by both constructors and never read in this class.
     */
    protected int type;

    @SuppressWarnings("unused")
    private NativeAdData() {
        type = 0;
    }

    public NativeAdData(Ad ad) {
        type = 0;
        title = ad.getName();
        body = ad.getDescription();
        iconUrl = ad.getIcon();

        // use image ads with 1200x627 as first choice
        List<String> creatives = ad.getCreatives(Ad.AD_CREATIVE_SIZE_1200x627);
        // Empty entries are skipped; if every entry is empty, imageUrl stays null and the fallback
        // below runs.
        if (creatives != null && creatives.size() > 0) {
            for (String s : creatives) {
                if (StringUtils.isEmpty(s)) {
                    continue;
                }

                imageUrl = s;
                break;
            }
        }

        if (StringUtils.isEmpty(imageUrl)) {
            // if we can't get a 1200x627 creative, fall back to 320x200
            creatives = ad.getCreatives(Ad.AD_CREATIVE_SIZE_320X200);
            if (creatives != null && creatives.size() > 0) {
                for (String s : creatives) {
                    if (StringUtils.isEmpty(s)) {
                        continue;
                    }

                    imageUrl = s;
                    break;
                }
            }
        }

        // Every ad gets the same text; it is not taken from the ad.
        callToAction = AppLockApplication.getContext().getString(R.string.have_a_look);
    }
    public String getTitle() {
        return title;
    }

    public String getCallToAction() {
        return callToAction;
    }

    public String getBody() {
        return body;
    }

    public String getIcon() {
        return iconUrl;
    }

    public String getImage() {
        return imageUrl;
    }
}
