/*
 * Loads a Google unified native ad and binds it to a layout that the app supplies as a BaseAdView.
 * loadAd keeps the view and starts an AdLoader. When the ad arrives, the load callback stores it
 * and calls showAd itself. showAd re-parents the view inside a UnifiedNativeAdView, swaps the
 * cover image for a media view, fills in the text and images, and hands the ad to the wrapper
 * view. Failures and impressions go to the inherited listener and to LogAdsEvent. init does
 * nothing here.
 */
package com.appsflyer.adx.ads.wrapper;

import android.content.Context;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.appsflyer.adx.ads.AdListener;
import com.appsflyer.adx.ads.AdNetwork;
import com.appsflyer.adx.ads.AdmobMediaView1x2;
import com.appsflyer.adx.ads.AdsType;
import com.appsflyer.adx.ads.LogAdsEvent;
import com.appsflyer.adx.ads.monster.BaseAdView;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.formats.MediaView;
import com.google.android.gms.ads.formats.NativeAd;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;

public class AdmobNativeWrapper extends NativeWrapper {

    private final String TAG = getClass().getSimpleName();
    private UnifiedNativeAd unifiedNativeAd;
    private BaseAdView adView;

    private LogAdsEvent logAdsEvent;

    public AdmobNativeWrapper(Context context, String unitId, AdListener listener) {
        super(context, unitId, listener);

        logAdsEvent = new LogAdsEvent(context, AdNetwork.ADX, AdsType.NATIVE);
    }

    @Override
    public void loadAd(BaseAdView adView) {
        this.adView = adView;

        AdLoader adLoader = new AdLoader.Builder(getContext(), getUnitId())
                .forUnifiedNativeAd(new UnifiedNativeAd.OnUnifiedNativeAdLoadedListener() {

                    @Override
                    public void onUnifiedNativeAdLoaded(UnifiedNativeAd unifiedNativeAd) {
                        Log.wtf(TAG, "onUnifiedNativeAdLoaded");
                        AdmobNativeWrapper.this.unifiedNativeAd = unifiedNativeAd;

                        showAd();
                    }
                })
                .withAdListener(new com.google.android.gms.ads.AdListener() {
                    @Override
                    public void onAdFailedToLoad(int i) {
                        if(AdmobNativeWrapper.this.getAdListener() != null){
                            AdmobNativeWrapper.this.getAdListener().onAdError();
                        }
                        logAdsEvent.logError();
                        Log.wtf(TAG, "onAdFailedToLoad");
                    }

                    @Override
                    public void onAdClicked() {
                        logAdsEvent.logClick();
                    }

                    @Override
                    public void onAdImpression() {
                        super.onAdImpression();

                        if(AdmobNativeWrapper.this.getAdListener() != null){
                            AdmobNativeWrapper.this.getAdListener().onAdOpened();
                        }
                        logAdsEvent.logOpen();
                    }
                })
                .build();

        adLoader.loadAd(new AdRequest.Builder().build());
    }

    @Override
    public void showAd() {
        logAdsEvent.logLoad();
        adView.setVisibility(View.VISIBLE);

        // adView must already be attached to a ViewGroup. It is detached, wrapped, and the wrapper
        // is appended as the parent's last child, not at its old index.
        ViewGroup parent = ((ViewGroup) adView.getParent());
        parent.removeView(adView);

        // The cover view is replaced inside adView's own tree, so this works even though adView is
        // detached at this point.
        MediaView mediaView =  replaceWithMediaView(adView.getAdCoverView());
        UnifiedNativeAdView adViewGroup = new UnifiedNativeAdView(getContext());
        adViewGroup.addView(adView);
        adViewGroup.setMediaView(mediaView);
        parent.addView(adViewGroup);

        TextView title = adView.getAdTitleView();
        title.setText(unifiedNativeAd.getHeadline());
        adViewGroup.setHeadlineView(title);

        adView.getAdDescriptionView().setText(unifiedNativeAd.getBody());
        adViewGroup.setBodyView(adView.getAdDescriptionView());
        adView.getAdActionView().setText(unifiedNativeAd.getCallToAction());
        adViewGroup.setCallToActionView(adView.getAdActionView());
        // Icon and rating views are registered even when they end up GONE below, and their
        // visibility follows whether the ad has that asset.
        adViewGroup.setIconView(adView.getAdIconView());
        adViewGroup.setStarRatingView(adView.getAdRating());
        NativeAd.Image image = unifiedNativeAd.getIcon();
        if(image != null) {
            adView.getAdIconView().setImageDrawable(image.getDrawable());
        }
        else {
            adView.getAdIconView().setVisibility(View.GONE);
        }

        Double rating = unifiedNativeAd.getStarRating();
        // getStarRating returns a boxed Double, null when the ad has no rating, so it is
        // null-checked before floatValue.
        if(rating == null){
            adView.getAdRating().setVisibility(View.GONE);
        }
        else {
            adView.getAdRating().setRating(rating.floatValue());
        }

        // Advertiser and store views are optional in BaseAdView layouts, so each is checked for
        // null before use.
        if(adView.getAdvertiserView() != null && unifiedNativeAd.getAdvertiser() != null) {
            adView.getAdvertiserView().setText(unifiedNativeAd.getAdvertiser());
        }
        if(adView.getStoreView() != null){
            adView.getStoreView().setVisibility(unifiedNativeAd.getStore() == null ? View.GONE : View.VISIBLE);
        }

        // Called last, after every asset view is assigned to adViewGroup, so the ad is bound to
        // the finished set of views.
        adViewGroup.setNativeAd(unifiedNativeAd);
    }

    private MediaView replaceWithMediaView(View adsCoverView) {

        ViewGroup parentView  = ((ViewGroup) adsCoverView.getParent());
        int index = parentView.indexOfChild(adsCoverView);
        MediaView mediaView = new AdmobMediaView1x2(getContext());
        mediaView.setId(adsCoverView.getId());
        mediaView.setLayoutParams(adsCoverView.getLayoutParams());

        parentView.removeView(adsCoverView);
        parentView.addView(mediaView, index);

        return mediaView;
    }

    @Override
    public void init() {

    }
}
