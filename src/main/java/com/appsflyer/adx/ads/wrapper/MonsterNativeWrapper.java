/*
 * Native wrapper for the in-house ad. loadAd keeps the template, asks MonsterAdLoader for one ad
 * and, on success, fills and shows the template at once, so the listener hears onAdLoaded and then
 * onAdOpened. On failure it hears onAdError and the template is left untouched. Load, success,
 * error, open and click are logged.
 */
package com.appsflyer.adx.ads.wrapper;

import android.content.Context;
import android.view.View;

import com.appsflyer.adx.ads.AdListener;
import com.appsflyer.adx.ads.AdNetwork;
import com.appsflyer.adx.ads.AdsType;
import com.appsflyer.adx.ads.LogAdsEvent;
import com.appsflyer.adx.ads.monster.BaseAdView;
import com.appsflyer.adx.commons.ad.MonsterAd;
import com.appsflyer.adx.commons.ad.MonsterAdLoader;
import com.appsflyer.adx.commons.lazylist.ImageLoader;

/**
 * The in-house native wrapper: fills the template from an in-house ad, which has no cover or
 * rating, and opens the ad's store page on a tap.
 */
public class MonsterNativeWrapper extends NativeWrapper {
    private BaseAdView adView;
    private MonsterAd monsterAd;
    private LogAdsEvent logAdsEvent;

    public MonsterNativeWrapper(Context context, String unitId, AdListener listener) {
        super(context, unitId, listener);
        logAdsEvent = new LogAdsEvent(context, AdNetwork.MY, AdsType.NATIVE);
    }

    /**
     * In-house ads need no setup, but createNativeWrapper calls init anyway, so it stays as a
     * no-op.
     */
    @Override
    public void init() {

    }

    @Override
    public void loadAd(BaseAdView adView) {
        // Stored before loading because showAd, run from the load callback, fills this template.
        this.adView = adView;
        new MonsterAdLoader.Builder(getContext())
                .setOnLoadMonsterAdListener(new MonsterAdLoader.OnLoadMonsterAdListener() {
                    @Override
                    public void onLoadMonsterAdSuccess(MonsterAd monsterAd) {
                        MonsterNativeWrapper.this.monsterAd = monsterAd;
                        if (getAdListener() != null) {
                            getAdListener().onAdLoaded();
                        }
                        logAdsEvent.logRequestSuccess();
                        // Showing follows straight after a load, so callers do not call showAd
                        // themselves.
                        showAd();
                    }

                    @Override
                    public void onLoadMonsterAdFail() {
                        if (getAdListener() != null) {
                            getAdListener().onAdError();
                        }
                        logAdsEvent.logError();
                    }
                })
                .setPlacementId(getUnitId())
                .build()
                .loadMonsterAd();
        logAdsEvent.logLoad();
    }

    @Override
    public void showAd() {
        // The template itself is made visible here.
        adView.setVisibility(View.VISIBLE);
        if (adView.getAdCoverView() != null) {
            // The small template has no cover, so the check skips it there; the in-house ad has no
            // cover image anyway.
            adView.getAdCoverView().setVisibility(View.GONE);
        }
        // Both templates build a rating bar, so this call has no null check; the in-house ad has
        // no rating to show.
        adView.getAdRating().setVisibility(View.GONE);
        ImageLoader.getInstance(getContext()).DisplayImage(monsterAd.getIcon(), adView.getAdIconView());
        adView.getAdTitleView().setText(monsterAd.getTitle());
        adView.getAdDescriptionView().setText(monsterAd.getDescription());
        // The advertiser and store label are left as the template set them.
        adView.getAdActionView().setText("Install");
        // The whole template is the tap target; each showAd sets a new listener in place of the
        // last.
        adView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                monsterAd.goPlayStore(getContext());
                logAdsEvent.logClick();
            }
        });
        if (getAdListener() != null) {
            getAdListener().onAdOpened();
        }
        logAdsEvent.logOpen();
    }
}
