/*
 * Builds a Google Mobile Ads banner view and turns its callbacks into calls on the shared
 * AdListener plus LogAdsEvent counters. The constructor sets up the view and listener, and loadAd
 * sends the request. The caller places the view from getAdView into its layout, because this
 * wrapper has no show step. Results come back asynchronously through the anonymous listener:
 * success, failure, click, open and close.
 */
package com.appsflyer.adx.ads.wrapper;

import android.content.Context;
import android.util.Log;
import android.view.View;

import com.appsflyer.adx.ads.AdListener;
import com.appsflyer.adx.ads.AdNetwork;
import com.appsflyer.adx.ads.AdsType;
import com.appsflyer.adx.ads.LogAdsEvent;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

public class AdmobBannerWrapper implements BannerAdWrapper {
    private final String TAG = getClass().getSimpleName();
    private AdView adView;
    private LogAdsEvent logAdsEvent;
    /**
     * resourceID is passed straight to setBackgroundColor, so it is used as a packed color int,
     * not a resource id. adListener may be null; each callback checks it before use.
     */
    public AdmobBannerWrapper(Context context, String unitId, final AdListener adListener, AdSize adViewType, int resourceID) {
        logAdsEvent = new LogAdsEvent(context, AdNetwork.ADX, AdsType.BANNER);
        adView = new AdView(context);
        adView.setAdUnitId(unitId);
        adView.setAdSize(getAdmobAdsize(adViewType));
        adView.setBackgroundColor(resourceID);

        // Every SDK callback records an event in logAdsEvent. Only load success and failure reach
        // the caller's listener; leaving the app, opening and closing are logged only.
        adView.setAdListener(new com.google.android.gms.ads.AdListener() {
            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
                Log.wtf(TAG, "onAdLoaded");
                if(adListener != null){
                    adListener.onAdLoaded();
                }
                logAdsEvent.logRequestSuccess();
            }

            @Override
            public void onAdFailedToLoad(int i) {
                super.onAdFailedToLoad(i);
                Log.wtf(TAG, "onAdFailedToLoad "+i);
                if(adListener != null){
                    adListener.onAdError();
                }
                logAdsEvent.logError();
            }

            @Override
            public void onAdLeftApplication() {
                super.onAdLeftApplication();
                Log.wtf(TAG, "onAdLeftApplication");
                logAdsEvent.logClick();
            }

            @Override
            public void onAdClosed() {
                super.onAdClosed();
                Log.wtf(TAG, "onAdClosed");
                logAdsEvent.logClose();
            }

            @Override
            public void onAdOpened() {
                super.onAdOpened();
                Log.wtf(TAG, "onAdOpened");
                logAdsEvent.logOpen();
            }
        });
    }

    /**
     * SMALL becomes SMART_BANNER, which sizes itself to the screen width. LARGER and MEDIUM both
     * fall through to the 300x250 MEDIUM_RECTANGLE.
     */
    private com.google.android.gms.ads.AdSize getAdmobAdsize(AdSize adViewType) {
        if (adViewType == AdSize.SMALL) {
            return com.google.android.gms.ads.AdSize.SMART_BANNER;
        }
        return com.google.android.gms.ads.AdSize.MEDIUM_RECTANGLE;
    }

    @Override
    public View getAdView() {
        return adView;
    }

    @Override
    public void loadAd() {
        // Each call builds a fresh, empty request with no targeting, and logs the load after the
        // request is handed to the view.
        adView.loadAd(new AdRequest.Builder().build());
        logAdsEvent.logLoad();
    }
}
