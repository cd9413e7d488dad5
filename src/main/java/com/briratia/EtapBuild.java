package com.briratia;

import android.content.Context;

/**
 * Request settings copied from an EtapBuild$Builder. Fields are public and stay writable after
 * construction.
 */
public class EtapBuild {

    public Context mContext;
    public String mPlacementId;
    public IAdListener mAdListener;
    public EtapAdConfig mAdConfig;

    public int mType;
    public int mAdsNum;
    public String mChannel;
    public String mCreatives;

    public IUrlAnalysisListener mClickUrl;

    // Used by EtapBuild$Builder.build(); the byte argument is ignored
    EtapBuild(EtapBuild$Builder builder, byte marker) {
        this(builder);
    }

    private EtapBuild(EtapBuild$Builder builder) {
        // Only the application context is kept, so an Activity passed to the builder is not
        // retained. A null builder context throws here.
        this.mContext = builder.context.getApplicationContext();
        this.mType = builder.type;
        this.mPlacementId = builder.placementId;
        this.mAdsNum = builder.adsNum;
        this.mChannel = builder.channel;
        this.mCreatives = builder.creatives;
        this.mAdListener = builder.adListener;
        // Always null after construction, whatever the builder held.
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

    public void setType(int type) {
        this.mType = type;
    }

}
