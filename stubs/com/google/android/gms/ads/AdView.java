/*
 * Stand-in for Google Mobile Ads (play-services-ads is not served): a banner. A load answers later
 * on the main looper: a fill for a named ad unit id, shown as a plain placeholder text, or an
 * error for an empty one. A tap on the filled banner opens the ad, leaves the app and comes back.
 */
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.widget.FrameLayout;
import android.widget.TextView;

public class AdView extends FrameLayout {
    private String adUnitId;
    private AdSize adSize;
    private AdListener adListener = new AdListener() {
    };

    public AdView(Context context) {
        super(context);
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setAdSize(AdSize adSize) {
        this.adSize = adSize;
    }

    public AdSize getAdSize() {
        return adSize;
    }

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    public void loadAd(AdRequest request) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (TextUtils.isEmpty(adUnitId)) {
                adListener.onAdFailedToLoad(AdRequest.ERROR_CODE_INVALID_REQUEST);
                return;
            }
            float density = getResources().getDisplayMetrics().density;
            TextView placeholder = new TextView(getContext());
            placeholder.setText("Ad: " + adUnitId);
            placeholder.setLayoutParams(new LayoutParams(adSize.getWidth() < 0 ? LayoutParams.MATCH_PARENT
                    : (int) (adSize.getWidth() * density), (int) (adSize.getHeight() * density)));
            removeAllViews();
            addView(placeholder);
            setOnClickListener(v -> {
                adListener.onAdClicked();
                adListener.onAdOpened();
                adListener.onAdLeftApplication();
                adListener.onAdClosed();
            });
            adListener.onAdLoaded();
        });
    }
}
