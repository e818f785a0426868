/*
 * Wraps a Google Mobile Ads interstitial so callers drive it through AdWrapper. The wrapper is
 * also the SDK's listener: the constructor registers it with the interstitial and builds its
 * LogAdsEvent. Callers call loadAd, wait for onAdLoaded on their listener or poll isAdLoaded, then
 * call showAd. SDK callbacks pass through to the optional caller listener and are recorded as
 * FULL-type events tagged with the From value.
 */
package com.appsflyer.adx.ads.wrapper;

import android.content.Context;

import com.appsflyer.adx.ads.AdNetwork;
import com.appsflyer.adx.ads.AdsType;
import com.appsflyer.adx.ads.From;
import com.appsflyer.adx.ads.LogAdsEvent;
import com.appsflyer.adx.commons.LogUtils;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

/**
 * Subclasses the SDK listener class rather than using an anonymous one, so the overrides below are
 * the interstitial's callbacks.
 */
public class AdmobInterstitialWrapper extends com.google.android.gms.ads.AdListener implements AdWrapper {

    private final String TAG = getClass().getSimpleName();

    private com.appsflyer.adx.ads.AdListener adListener;
    private InterstitialAd interstitialAd;

    private LogAdsEvent logAdsEvent;

    public AdmobInterstitialWrapper(Context context, com.appsflyer.adx.ads.AdListener adListener, String unitId, From from){
        this.adListener = adListener;

        interstitialAd = new InterstitialAd(context);
        LogUtils.log(unitId);
        interstitialAd.setAdUnitId(unitId);
        // Registers this object for callbacks; it must happen before loadAd, or onAdLoaded and
        // onAdFailedToLoad would go unseen.
        interstitialAd.setAdListener(this);
        logAdsEvent = new LogAdsEvent(context, AdNetwork.ADX, AdsType.FULL, from);
    }

    @Override
    public void loadAd() {
        interstitialAd.loadAd(new AdRequest.Builder().build());
        logAdsEvent.logLoad();
        LogUtils.log("G - LoadAds");
    }

    /**
     * Shows whatever the SDK has loaded; isAdLoaded reflects the SDK's own state and can be
     * checked first.
     */
    @Override
    public void showAd() {
        interstitialAd.show();
        LogUtils.log("G - ShowAds");
    }

    @Override
    public boolean isAdLoaded() {
        return interstitialAd.isLoaded();
    }

    @Override
    public void onAdFailedToLoad(int i) {
        super.onAdFailedToLoad(i);
        LogUtils.log("G " + i);
        if(adListener != null){
            adListener.onAdError();
        }
        logAdsEvent.logError();
    }

    @Override
    public void onAdLoaded() {
        super.onAdLoaded();
        if(adListener != null){
            adListener.onAdLoaded();
        }
        logAdsEvent.logRequestSuccess();
        LogUtils.log("G - onAdLoaded");
    }

    @Override
    public void onAdLeftApplication() {
        super.onAdLeftApplication();
        logAdsEvent.logClick();
    }

    @Override
    public void onAdClosed() {
        super.onAdClosed();
        if(adListener != null){
            adListener.onAdClosed();
        }
        logAdsEvent.logClose();
    }

    @Override
    public void onAdOpened() {
        super.onAdOpened();
        if(adListener != null){
            adListener.onAdOpened();
        }
        logAdsEvent.logOpen();
    }
}
