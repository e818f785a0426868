/*
 * Stand-in for Google Mobile Ads (play-services-ads is not served): the native ad's container.
 * Binding an ad colours its media view as a placeholder, makes its asset views tell a click, and
 * tells the impression later on the main looper.
 */
package com.google.android.gms.ads.formats;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

/**
 * Binding an ad paints the media view a fixed colour instead of showing the ad's media and posts
 * the impression at once, unlike Google Mobile Ads, which counts an impression only once the view
 * is shown.
 */
public class UnifiedNativeAdView extends FrameLayout {
    private View headlineView;
    private View bodyView;
    private View callToActionView;
    private View iconView;
    private View starRatingView;
    private MediaView mediaView;

    public UnifiedNativeAdView(Context context) {
        super(context);
    }

    public UnifiedNativeAdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public View getHeadlineView() {
        return headlineView;
    }

    public void setHeadlineView(View headlineView) {
        this.headlineView = headlineView;
    }

    public View getBodyView() {
        return bodyView;
    }

    public void setBodyView(View bodyView) {
        this.bodyView = bodyView;
    }

    public View getCallToActionView() {
        return callToActionView;
    }

    public void setCallToActionView(View callToActionView) {
        this.callToActionView = callToActionView;
    }

    public View getIconView() {
        return iconView;
    }

    public void setIconView(View iconView) {
        this.iconView = iconView;
    }

    public void setStarRatingView(View starRatingView) {
        this.starRatingView = starRatingView;
    }

    public void setMediaView(MediaView mediaView) {
        this.mediaView = mediaView;
    }

    public void setNativeAd(UnifiedNativeAd nativeAd) {
        if (mediaView != null) {
            mediaView.setBackgroundColor(Color.rgb(96, 125, 139));
        }
        for (View view : new View[]{headlineView, bodyView, callToActionView, iconView, starRatingView}) {
            if (view != null) {
                view.setOnClickListener(v -> nativeAd.adListener.onAdClicked());
            }
        }
        new Handler(Looper.getMainLooper()).post(nativeAd.adListener::onAdImpression);
    }
}
