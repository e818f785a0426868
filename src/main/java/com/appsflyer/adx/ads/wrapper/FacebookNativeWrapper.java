/*
 * Loads an Audience Network native ad and binds it into a BaseAdView supplied by the app. init
 * must run first: it creates nativeAd and attaches the listener that loadAd depends on. loadAd
 * keeps the target view and starts the request. The listener's onAdLoaded notifies the caller and
 * calls showAd. showAd swaps the icon and cover placeholders for SDK views, fills in the text, and
 * registers the clickable views with the ad. Results go to the inherited listener and to
 * LogAdsEvent.
 */
package com.appsflyer.adx.ads.wrapper;

import android.content.Context;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.appsflyer.adx.ads.AdListener;
import com.appsflyer.adx.ads.AdNetwork;
import com.appsflyer.adx.ads.AdsType;
import com.appsflyer.adx.ads.LogAdsEvent;
import com.appsflyer.adx.ads.MediaView1x2;
import com.appsflyer.adx.ads.monster.BaseAdView;
import com.facebook.ads.Ad;
import com.facebook.ads.AdChoicesView;
import com.facebook.ads.AdError;
import com.facebook.ads.AdIconView;
import com.facebook.ads.MediaView;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdBase;
import com.facebook.ads.NativeAdListener;

import java.util.ArrayList;
import java.util.List;

public class FacebookNativeWrapper extends NativeWrapper {

    private final String TAG = getClass().getSimpleName();
    private NativeAd nativeAd;
    private BaseAdView adView;

    private LogAdsEvent logAdsEvent;
    public FacebookNativeWrapper(Context context, String unitId, AdListener listener) {
        super(context, unitId, listener);

        logAdsEvent = new LogAdsEvent(context, AdNetwork.FB, AdsType.NATIVE);
    }

    @Override
    public void init() {
        nativeAd = new NativeAd(getContext(), getUnitId());
        nativeAd.setAdListener(new NativeAdListener(){
            @Override
            public void onError(Ad ad, AdError adError) {
                Log.wtf(TAG, "onError");
                if(getAdListener() != null){
                    getAdListener().onAdError();
                }
                logAdsEvent.logError();
            }

            @Override
            public void onAdLoaded(Ad ad) {
                Log.wtf(TAG, "onAdLoaded");
                if(getAdListener()  != null) {
                    getAdListener().onAdLoaded();
                }
                logAdsEvent.logRequestSuccess();
                // Showing happens automatically on load, so adView must already be set by loadAd
                // when this callback fires.
                showAd();
            }

            @Override
            public void onAdClicked(Ad ad) {
                logAdsEvent.logClick();
            }

            @Override
            public void onLoggingImpression(Ad ad) {
                Log.wtf(TAG, "onLoggingImpression");
                if(getAdListener()  != null) {
                    getAdListener().onAdOpened();
                }
                logAdsEvent.logOpen();
            }

            @Override
            public void onMediaDownloaded(Ad ad) {

            }
        });
    }

    @Override
    public void loadAd(BaseAdView adView) {
        // Saved for showAd, which runs later from the load callback; nativeAd is null unless init
        // ran before this.
        this.adView = adView;

        nativeAd.loadAd(NativeAdBase.MediaCacheFlag.ALL);
        logAdsEvent.logLoad();
    }

    @Override
    public void showAd() {
        // The icon placeholder is always replaced, because the SDK draws the icon into its own
        // AdIconView, which is then passed to registerViewForInteraction.
        adView.setVisibility(View.VISIBLE);
        // Create native UI using the ad metadata.
        AdIconView adIconView = replaceWithAdIconView(adView.getAdIconView());

        // Set the Text.
        adView.getAdTitleView().setText(nativeAd.getAdHeadline());
        adView.getAdActionView().setText(nativeAd.getAdCallToAction());
        adView.getAdDescriptionView().setText(nativeAd.getAdBodyText());

        if(adView.getAdvertiserView() != null && nativeAd.getAdvertiserName() != null) {
            adView.getAdvertiserView().setText(nativeAd.getAdvertiserName());
        }

        ImageView adCoverView = adView.getAdCoverView();

        // The store view is always hidden for this network, whatever the ad contains.
        if(adView.getStoreView() != null){
            adView.getStoreView().setVisibility(View.GONE);
        }

        // Views that respond to clicks on the ad.
        List<View> clickableViews = new ArrayList<>();
        // These views become tap targets for the ad. getAdRating may be a view the ad never fills,
        // but it is still clickable.
        clickableViews.add(adView.getAdActionView());
        clickableViews.add(adIconView);
        clickableViews.add(adView.getAdTitleView());
        clickableViews.add(adView.getAdDescriptionView());
        clickableViews.add(adView.getAdRating());

        // Media view replacement, view registration and the AdChoices badge all depend on the
        // layout having a cover view.
        if(adCoverView != null) {
            MediaView mediaView = replaceWithMediaView(adCoverView);
            // Clears any earlier view binding of this ad before binding the current views, so a
            // repeated showAd doesn't leave stale views registered.
            nativeAd.unregisterView();
            nativeAd.registerViewForInteraction(
                    adView,
                    mediaView,
                    adIconView,
                    clickableViews);

            // The AdChoices badge is appended to adView's parent, not to adView, so it sits as a
            // sibling of the ad layout.
            AdChoicesView adChoicesView = new AdChoicesView(getContext(), nativeAd, true);
            ((ViewGroup) adView.getParent()).addView(adChoicesView);

        }
    }

    private AdIconView replaceWithAdIconView(View iconView) {

        ViewGroup parentView  = ((ViewGroup) iconView.getParent());
        int index = parentView.indexOfChild(iconView);
        AdIconView adIconView = new AdIconView(getContext());
        adIconView.setId(iconView.getId());
        adIconView.setLayoutParams(iconView.getLayoutParams());

        parentView.removeView(iconView);
        parentView.addView(adIconView, index);

        return adIconView;
    }

    private MediaView replaceWithMediaView(View adsCoverView) {

        ViewGroup parentView  = ((ViewGroup) adsCoverView.getParent());
        int index = parentView.indexOfChild(adsCoverView);
        MediaView mediaView = new MediaView1x2(getContext());
        mediaView.setId(adsCoverView.getId());
        mediaView.setLayoutParams(adsCoverView.getLayoutParams());

        parentView.removeView(adsCoverView);
        parentView.addView(mediaView, index);

        return mediaView;
    }
}
