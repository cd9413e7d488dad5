package com.briratia.impl.model;

/**
 * One banner click as it is reported to the ad server.
 */
public final class ClickEvent
{
    public final String adId;
    public final String title;
    public final String url;
    public final long duration;
    public final int type;

    public ClickEvent(String adId, String title, String url, long duration, int type)
    {
        this.adId = adId;
        this.title = title;
        this.url = url;
        this.duration = duration;
        this.type = type;
    }
}
