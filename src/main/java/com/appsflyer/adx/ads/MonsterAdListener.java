package com.appsflyer.adx.ads;

/**
 * What the app hears from a waterfall: one ad loaded, or every network failed.
 */
public interface MonsterAdListener {
    void onAdLoaded();

    void onAdError();
}
