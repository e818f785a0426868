/*
 * Wraps an Audience Network banner view and reports its callbacks to the caller's optional
 * AdListener and to LogAdsEvent under the FB network. The constructor picks the size, attaches the
 * listener and sets the background. loadAd starts the request, and the view from getAdView must be
 * added to a layout by the caller.
 */
package com.appsflyer.adx.ads.wrapper;

import android.content.Context;
import android.util.Log;
import android.view.View;

import com.appsflyer.adx.ads.AdListener;
import com.appsflyer.adx.ads.AdNetwork;
import com.appsflyer.adx.ads.AdsType;
import com.appsflyer.adx.ads.LogAdsEvent;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdView;

public class FacebookBannerWrapper implements BannerAdWrapper {

    private final String TAG = getClass().getSimpleName();
    private AdView adView;
    private LogAdsEvent logAdsEvent;
    public FacebookBannerWrapper(final Context context, final AdListener adListener, String unitId, AdSize adType, int resourceId) {

        logAdsEvent = new LogAdsEvent(context, AdNetwork.FB, AdsType.BANNER);
        // The size is fixed at construction because the SDK takes it in the AdView constructor; it
        // can't be changed later.
        adView = new AdView(context, unitId, getAdSizeFacebook(adType));
        adView.setAdListener(new com.facebook.ads.AdListener() {
            // The SDK error message is only written to the log; the caller's listener gets a bare
            // onAdError.
            @Override
            public void onError(Ad ad, AdError adError) {
                Log.wtf(TAG, "onError " + adError.getErrorMessage());
                if (adListener != null) {
                    adListener.onAdError();
                }
                logAdsEvent.logError();
            }

            @Override
            public void onAdLoaded(Ad ad) {
                Log.wtf(TAG, "onAdLoaded");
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
                logAdsEvent.logOpen();
            }
        });
        // resourceId is passed as a color int, the same way as in the Google banner wrapper.
        adView.setBackgroundColor(resourceId);

    }


    /**
     * SMALL gives a 50dp-high banner; LARGER and MEDIUM both give the 250dp-high rectangle.
     */
    private com.facebook.ads.AdSize getAdSizeFacebook(AdSize adViewType) {

        if (adViewType == AdSize.SMALL) {
            return com.facebook.ads.AdSize.BANNER_HEIGHT_50;
        }
        return com.facebook.ads.AdSize.RECTANGLE_HEIGHT_250;
    }

    @Override
    public View getAdView() {
        return adView;
    }

    @Override
    public void loadAd() {
        adView.loadAd();
        logAdsEvent.logLoad();
    }
}
