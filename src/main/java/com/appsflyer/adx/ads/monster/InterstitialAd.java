/*
 * Wraps the in-house ad as an interstitial wrapper. loadAd asks MonsterAdLoader for one ad, keeps
 * it and tells the listener; showAd then hands the kept ad to the full-screen activity. Load,
 * success and error are logged here.
 */
package com.appsflyer.adx.ads.monster;

import android.content.Context;

import com.appsflyer.adx.ads.AdListener;
import com.appsflyer.adx.ads.AdNetwork;
import com.appsflyer.adx.ads.AdsType;
import com.appsflyer.adx.ads.From;
import com.appsflyer.adx.ads.LogAdsEvent;
import com.appsflyer.adx.ads.MonsterFullscreenAdActivity;
import com.appsflyer.adx.ads.wrapper.AdWrapper;
import com.appsflyer.adx.commons.ad.MonsterAd;
import com.appsflyer.adx.commons.ad.MonsterAdLoader;

/**
 * The in-house interstitial: loads one in-house ad for its placement and shows it in
 * MonsterFullscreenAdActivity, which logs its own open, click and close.
 */
public class InterstitialAd implements AdWrapper {
    private Context context;
    private String placementId;
    private AdListener adListener;
    private From from;
    /**
     * Stays null until a load succeeds; a later failed load keeps the earlier ad.
     */
    private MonsterAd monsterAd;
    private LogAdsEvent logAdsEvent;

    public InterstitialAd(Context context, String placementId, AdListener adListener, From from) {
        this.context = context;
        this.placementId = placementId;
        this.adListener = adListener;
        this.from = from;
        logAdsEvent = new LogAdsEvent(context, AdNetwork.MY, AdsType.FULL, from);
    }

    @Override
    public void loadAd() {
        new MonsterAdLoader.Builder(context)
                .setOnLoadMonsterAdListener(new MonsterAdLoader.OnLoadMonsterAdListener() {
                    @Override
                    public void onLoadMonsterAdSuccess(MonsterAd monsterAd) {
                        // A second successful load replaces the kept ad.
                        InterstitialAd.this.monsterAd = monsterAd;
                        if (adListener != null) {
                            adListener.onAdLoaded();
                        }
                        // The listener hears first, then the success is logged.
                        logAdsEvent.logRequestSuccess();
                    }

                    @Override
                    public void onLoadMonsterAdFail() {
                        if (adListener != null) {
                            adListener.onAdError();
                        }
                        logAdsEvent.logError();
                    }
                })
                .setPlacementId(placementId)
                .build()
                .loadMonsterAd();
        // The loader posts its answer to the main looper, so when called from the main thread LOAD
        // is logged before SUCCESS or ERROR.
        logAdsEvent.logLoad();
    }

    @Override
    public void showAd() {
        // Passes whatever ad is kept, which isAdLoaded reports on.
        MonsterFullscreenAdActivity.launch(context, monsterAd, from);
    }

    @Override
    public boolean isAdLoaded() {
        return monsterAd != null;
    }
}
