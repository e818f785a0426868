/*
 * Stand-in for Facebook Audience Network (its SDK cannot run here: it fails under Robolectric and
 * reaches out to Facebook's servers): a native ad. A load answers later on the main looper: a
 * plain ad whose texts name its placement id, or an error for an empty id. Registering views gives
 * the icon and media a solid placeholder colour, makes the clickable views tell a click, and tells
 * the impression later.
 */
package com.facebook.ads;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

public abstract class NativeAdBase implements Ad {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final String placementId;
    private final List<View> registeredViews = new ArrayList<>();
    private NativeAdListener adListener;

    public enum MediaCacheFlag {
        ALL
    }

    NativeAdBase(Context context, String placementId) {
        this.placementId = placementId;
    }

    public void setAdListener(NativeAdListener adListener) {
        this.adListener = adListener;
    }

    public void loadAd() {
        loadAd(MediaCacheFlag.ALL);
    }

    public void loadAd(MediaCacheFlag mediaCacheFlag) {
        handler.post(() -> {
            if (TextUtils.isEmpty(placementId)) {
                adListener.onError(this, new AdError(AdError.NO_FILL_ERROR_CODE, "empty placement id"));
            } else {
                adListener.onAdLoaded(this);
            }
        });
    }

    public String getAdHeadline() {
        return "Ad " + placementId;
    }

    public String getAdBodyText() {
        return "An ad for " + placementId;
    }

    public String getAdCallToAction() {
        return "Install";
    }

    public String getAdvertiserName() {
        return null;
    }

    void register(AdIconView iconView, MediaView mediaView, List<View> clickableViews) {
        iconView.setBackgroundColor(Color.rgb(255, 152, 0));
        if (mediaView != null) {
            mediaView.setBackgroundColor(Color.rgb(96, 125, 139));
        }
        for (View view : clickableViews) {
            view.setOnClickListener(v -> adListener.onAdClicked(this));
            registeredViews.add(view);
        }
        handler.post(() -> adListener.onLoggingImpression(this));
    }

    public void unregisterView() {
        for (View view : registeredViews) {
            view.setOnClickListener(null);
        }
        registeredViews.clear();
    }
}
