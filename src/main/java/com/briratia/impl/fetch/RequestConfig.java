package com.briratia.impl.fetch;

/**
 * What a config fetch asks for.
 */
public final class RequestConfig
{
    public final String appId;
    public int requestType;
    public String[] fields;
    public boolean secure;

    public RequestConfig(String appId)
    {
        this.appId = appId;
    }
}
