/*
 * Loads one in-house ad through MonsterAdLoader and shows it in MonsterPopupAdsActivity.
 * setPlacementId has to come before loadAd, because the builder reads the field when it is built.
 * A successful load stores the ad, which is what isAdLoaded checks, and showAd launches the popup
 * only then.
 */
package com.appsflyer.adx.ads;

import android.content.Context;
import android.util.Log;

import com.appsflyer.adx.commons.ad.MonsterAd;
import com.appsflyer.adx.commons.ad.MonsterAdLoader;

public class MonsterPopupAds {
    private final String TAG = MonsterPopupAds.class.getSimpleName();
    private Context context;
    private String placementId;
    private AdListener adListener;
    /**
     * Null until a load succeeds; a later failed load does not clear an ad stored earlier.
     */
    private MonsterAd monsterAd;

    public MonsterPopupAds(Context context) {
        this.context = context;
    }

    public void setListener(AdListener adListener) {
        this.adListener = adListener;
    }

    public void loadAd() {
        // Each call builds a new loader with the current placement id and listener.
        MonsterAdLoader adLoader = new MonsterAdLoader.Builder(context)
                .setOnLoadMonsterAdListener(new MonsterAdLoader.OnLoadMonsterAdListener() {
                    @Override
                    public void onLoadMonsterAdSuccess(MonsterAd monsterAd) {
                        // Stored before the listener runs, so isAdLoaded called inside onAdLoaded
                        // already returns true.
                        MonsterPopupAds.this.monsterAd = monsterAd;
                        Log.wtf(TAG, "onLoadMonsterAdSuccess: " + monsterAd.getTitle());
                        if (adListener != null) {
                            adListener.onAdLoaded();
                        }
                    }

                    @Override
                    public void onLoadMonsterAdFail() {
                        if (adListener != null) {
                            adListener.onAdError();
                        }
                        Log.wtf(TAG, "onLoadMonsterAdFail");
                    }
                })
                .setPlacementId(placementId)
                .build();
        adLoader.loadMonsterAd();
    }

    public void setPlacementId(String placementId) {
        this.placementId = placementId;
    }

    public boolean isAdLoaded() {
        return this.monsterAd != null;
    }

    public void showAd() {
        if (isAdLoaded()) {
            // The stored ad is not cleared, so repeated showAd calls show the same ad again.
            MonsterPopupAdsActivity.launch(context, monsterAd);
        }
    }
}
