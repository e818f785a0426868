/*
 * Wraps an Audience Network interstitial behind AdWrapper, with the wrapper itself acting as the
 * SDK's InterstitialAdListener. The constructor creates the ad for the unit id, registers this
 * object, and builds a FULL-type LogAdsEvent tagged with From. Callers call loadAd, wait for
 * onAdLoaded or check isAdLoaded, then call showAd. Each callback notifies the caller's optional
 * listener and records the event.
 */
package com.appsflyer.adx.ads.wrapper;

import android.content.Context;

import com.appsflyer.adx.ads.AdListener;
import com.appsflyer.adx.ads.AdNetwork;
import com.appsflyer.adx.ads.AdsType;
import com.appsflyer.adx.ads.From;
import com.appsflyer.adx.ads.LogAdsEvent;
import com.appsflyer.adx.commons.LogUtils;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;

public class FacebookInterstitialWrapper implements AdWrapper, InterstitialAdListener {

    private final String TAG = getClass().getSimpleName();
    private InterstitialAd interstitialAd;
    private AdListener adListener;

    private LogAdsEvent logAdsEvent;

    public FacebookInterstitialWrapper(Context context, AdListener adListener, String unitId, From from){
        this.adListener = adListener;

        interstitialAd = new InterstitialAd(context, unitId);
        // Registers this object before any load, so success and error callbacks reach the
        // overrides below.
        interstitialAd.setAdListener(this);
        logAdsEvent = new LogAdsEvent(context, AdNetwork.FB, AdsType.FULL, from);
    }

    @Override
    public void loadAd() {
        interstitialAd.loadAd();
        logAdsEvent.logLoad();
        LogUtils.log("Fb - LoadAds");
    }

    @Override
    public void showAd() {
        interstitialAd.show();
        LogUtils.log("Fb - ShowAds");
    }

    @Override
    public boolean isAdLoaded() {
        return interstitialAd.isAdLoaded();
    }


    @Override
    public void onInterstitialDisplayed(Ad ad) {
        if (adListener != null) {
            adListener.onAdOpened();
        }
        logAdsEvent.logOpen();
    }

    @Override
    public void onInterstitialDismissed(Ad ad) {
        if (adListener != null) {
            adListener.onAdClosed();
        }
        logAdsEvent.logClose();
    }

    @Override
    public void onError(Ad ad, AdError adError) {
        if (adListener != null) {
            adListener.onAdError();
        }
        LogUtils.log("Fb " + adError.getErrorMessage() + " " + adError.getErrorMessage());
        logAdsEvent.logError();
    }

    @Override
    public void onAdLoaded(Ad ad) {
        if (adListener != null) {
            adListener.onAdLoaded();
        }
        logAdsEvent.logRequestSuccess();
    }

    @Override
    public void onAdClicked(Ad ad) {
        logAdsEvent.logClick();
    }

    @Override
    public void onLoggingImpression(Ad ad) {

    }
}
