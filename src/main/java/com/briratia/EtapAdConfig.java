package com.briratia;

import com.briratia.util.ArrayJoiner;

/**
 * Defaults for every load, used where the request settings leave a value unset.
 */
public class EtapAdConfig {
    int adsNum;
    String creatives;
    String channel;

    public void setAdsNum(int adsNum) {
        this.adsNum = adsNum;
    }

    public void setCreatives(String... creatives) {
        this.creatives = ArrayJoiner.join(creatives);
    }

    public void setChannel(String channel) {
        this.channel = channel;
    }
}
