package com.appsflyer.adx.ads;

/**
 * What a wrapper tells its owner: loaded, failed, opened and closed.
 */
public interface AdListener {
    void onAdLoaded();

    void onAdError();

    void onAdClosed();

    void onAdOpened();
}
