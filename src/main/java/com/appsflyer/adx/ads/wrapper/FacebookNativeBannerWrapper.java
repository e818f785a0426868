/*
 * Creates an Audience Network native ad and starts loading it in init. Its load, error and
 * impression outcomes go straight to the inherited AdListener, with no LogAdsEvent logging. loadAd
 * and showAd are empty, so nothing in this class binds the loaded ad to a view. getAdView builds a
 * fresh small-layout view from the stored context.
 */
package com.appsflyer.adx.ads.wrapper;

import android.content.Context;

import com.appsflyer.adx.ads.AdListener;
import com.appsflyer.adx.ads.monster.AdViewSmall;
import com.appsflyer.adx.ads.monster.BaseAdView;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdBase;
import com.facebook.ads.NativeAdListener;

public class FacebookNativeBannerWrapper extends NativeWrapper {

    private NativeAd nativeAd;
    private Context context;
    private BaseAdView adView;

    public FacebookNativeBannerWrapper(Context context, String unitId, AdListener listener) {
        super(context, unitId, listener);
        this.context = context;
    }

    /**
     * The load starts here, with every media asset cached up front, instead of in loadAd.
     */
    @Override
    public void init() {
        nativeAd = new NativeAd(getContext(), getUnitId());
        nativeAd.setAdListener(new NativeAdListener(){
            @Override
            public void onError(Ad ad, AdError adError) {
                if(getAdListener() != null){
                    getAdListener().onAdError();
                }
            }

            @Override
            public void onAdLoaded(Ad ad) {
                if(getAdListener()  != null) {
                    getAdListener().onAdLoaded();
                }
            }

            @Override
            public void onAdClicked(Ad ad) {

            }

            @Override
            public void onLoggingImpression(Ad ad) {
                if(getAdListener()  != null) {
                    getAdListener().onAdOpened();
                }
            }

            @Override
            public void onMediaDownloaded(Ad ad) {

            }
        });

        nativeAd.loadAd(NativeAdBase.MediaCacheFlag.ALL);
    }

    @Override
    public void loadAd(BaseAdView adView) {

    }

    @Override
    public BaseAdView getAdView() {
        return new AdViewSmall(context);
    }

    @Override
    public void showAd() {

    }
}
