package com.briratia.impl.model;

/**
 * Connect and read timeouts in ms, from the refreshed config.
 */
public final class TimeoutConfig
{
    public int connectTimeout;
    public int readTimeout;
}
