/*
 * Stand-in for Facebook Audience Network (its SDK cannot run here: it fails under Robolectric and
 * reaches out to Facebook's servers): a banner. A load answers later on the main looper: a fill
 * for a named placement id, shown as a plain placeholder text and logged as an impression, or an
 * error for an empty one. A tap on the filled banner tells a click.
 */
package com.facebook.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.widget.FrameLayout;
import android.widget.TextView;

public class AdView extends FrameLayout implements Ad {
    private final String placementId;
    private final AdSize adSize;
    private AdListener adListener;

    public AdView(Context context, String placementId, AdSize adSize) {
        super(context);
        this.placementId = placementId;
        this.adSize = adSize;
    }

    public AdSize getAdSize() {
        return adSize;
    }

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    public void loadAd() {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (TextUtils.isEmpty(placementId)) {
                adListener.onError(this, new AdError(AdError.NO_FILL_ERROR_CODE, "empty placement id"));
                return;
            }
            TextView placeholder = new TextView(getContext());
            placeholder.setText("Ad: " + placementId);
            placeholder.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT,
                    (int) (adSize.getHeight() * getResources().getDisplayMetrics().density)));
            removeAllViews();
            addView(placeholder);
            setOnClickListener(v -> adListener.onAdClicked(this));
            adListener.onAdLoaded(this);
            adListener.onLoggingImpression(this);
        });
    }
}
