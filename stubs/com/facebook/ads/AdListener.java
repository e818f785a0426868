/*
 * Stand-in for Facebook Audience Network (its SDK cannot run here: it fails under Robolectric and
 * reaches out to Facebook's servers): an ad's events.
 */
package com.facebook.ads;

public interface AdListener {
    void onError(Ad ad, AdError adError);

    void onAdLoaded(Ad ad);

    void onAdClicked(Ad ad);

    void onLoggingImpression(Ad ad);
}
