package com.briratia;

import android.content.Context;

import com.briratia.util.ArrayJoiner;

public class EtapBuild$Builder {
    Context context;
    int type;
    String placementId;
    IAdListener adListener;
    int adsNum;
    String channel;
    String creatives;
    IUrlAnalysisListener clickUrlListener;

    /**
     * 构造器
     * @param context {@link Context}
     * @param placementId 广告位id
     * @param type 广告类型
     * @param adListener 广告回调
     */
    public EtapBuild$Builder(Context context, String placementId, int type, IAdListener adListener) {
        // A null context is accepted here and only fails later in build().
        this.context = context;
        this.type = type;
        this.placementId = placementId;
        this.adListener = adListener;
    }

    /**
     * @param adsNum 广告数量
     */
    public EtapBuild$Builder setAdsNum(int adsNum) {
        this.adsNum = adsNum;
        return this;
    }

    /**
     * 广告创意，合并为一个字符串保存
     * @param creatives 创意
     */
    public EtapBuild$Builder setCreatives(String... creatives) {
        // Varargs are joined into one string, so separate values are not kept.
        this.creatives = ArrayJoiner.join(creatives);
        return this;
    }

    /**
     * @param channel 渠道号
     */
    public EtapBuild$Builder setChannel(String channel) {
        this.channel = channel;
        return this;
    }

    /**
     * 广告点击url的回调
     * @param clickUrlListener {@link IUrlAnalysisListener}
     */
    @Deprecated
    public EtapBuild$Builder setClickUrlListener(IUrlAnalysisListener clickUrlListener) {
        this.clickUrlListener = clickUrlListener;
        return this;
    }

    /**
     * Unset fields arrive as defaults: adsNum 0, and channel, creatives and the click listener
     * null. Values are read at this call, so later builder calls do not change the result.
     */
    public EtapBuild build() {
        return new EtapBuild(this, (byte) 0);
    }
}
