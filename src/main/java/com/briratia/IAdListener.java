package com.briratia;

/**
 * Results of EtapLib.load, on the main thread.
 */
public interface IAdListener {

    void onAdLoadFinish(Object ad);

    void onAdError(AdError adError);

    void onAdShowed();

    void onAdClosed();

    void onAdClicked();
}
