/*
 * Collects ad-request settings through a chained Builder and copies them into an EtapBuild when
 * build() is called. The Builder constructor takes the context, placement id, type and listener.
 * The optional setters each return the same Builder, so calls can be chained before build(). The
 * finished request keeps only the application context of the given context, and it starts with no
 * ad config.
 */
package com.briratia;

import android.content.Context;

import com.briratia.util.ArrayJoiner;

/**
 * Request settings copied from an EtapBuild.Builder. Fields are public and stay writable after
 * construction.
 */
public class EtapBuild {

    public Context mContext;
    public String mPlacementId;
    public IAdListener mAdListener;
    public EtapAdConfig mAdConfig;

    public int mType;
    /**
     * Stays 0 when setAdsNum is never called, because the Builder field is an uninitialised int.
     */
    public int mAdsNum;
    public String mChannel;
    public String mCreatives;

    public IUrlAnalysisListener mClickUrl;

    private EtapBuild(Builder builder) {
        // Calling getApplicationContext() here means a null context given to the Builder throws at
        // build(). Keeping the application context instead of an Activity avoids tying the request
        // to a screen's lifetime.
        this.mContext = builder.context.getApplicationContext();
        this.mType = builder.type;
        this.mPlacementId = builder.placementId;
        this.mAdsNum = builder.adsNum;
        this.mChannel = builder.channel;
        this.mCreatives = builder.creatives;
        this.mAdListener = builder.adListener;
        // The ad config is never taken from the Builder, so it stays null until code assigns the
        // public field.
        this.mAdConfig = null;
        this.mClickUrl = builder.clickUrlListener;
    }

    public Context getContext() {
        return mContext;
    }

    public String getPlacementId() {
        return mPlacementId;
    }

    public int getType() {
        return mType;
    }

    /**
     * Changes only this request; the Builder keeps its own type, so a later build() still uses the
     * Builder's value.
     */
    public void setType(int type) {
        this.mType = type;
    }

    public static class Builder {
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
        public Builder(Context context, String placementId, int type, IAdListener adListener) {
            this.context = context;
            this.type = type;
            this.placementId = placementId;
            this.adListener = adListener;
        }

        /**
         * @param adsNum 广告数量
         */
        public Builder setAdsNum(int adsNum) {
            this.adsNum = adsNum;
            return this;
        }

        /**
         * 广告创意，合并为一个字符串保存
         * @param creatives 创意
         */
        public Builder setCreatives(String... creatives) {
            // All creatives are merged into one string by ArrayJoiner, so a second call replaces
            // the earlier creatives rather than adding to them.
            this.creatives = ArrayJoiner.join(creatives);
            return this;
        }

        /**
         * @param channel 渠道号
         */
        public Builder setChannel(String channel) {
            this.channel = channel;
            return this;
        }

        /**
         * 广告点击url的回调
         * @param clickUrlListener {@link IUrlAnalysisListener}
         */
        @Deprecated
        public Builder setClickUrlListener(IUrlAnalysisListener clickUrlListener) {
            this.clickUrlListener = clickUrlListener;
            return this;
        }

        /**
         * Each call makes a new EtapBuild from the Builder's current values, so one Builder can
         * produce several requests.
         */
        public EtapBuild build() {
            return new EtapBuild(this);
        }
    }
}
