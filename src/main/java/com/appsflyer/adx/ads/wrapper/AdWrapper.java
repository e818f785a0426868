/*
 * Contract for the two interstitial wrappers: start a load, show it, and report whether it's
 * loaded.
 */
package com.appsflyer.adx.ads.wrapper;

public interface AdWrapper {
    void loadAd();
    void showAd();
    boolean isAdLoaded();
}
