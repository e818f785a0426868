/*
 * Stand-in for Google Mobile Ads (play-services-ads is not served): the rewarded video. A load
 * answers later on the main looper, a fill for a named ad unit id and an error for an empty one;
 * show tells opened, rewarded and closed, in that order.
 */
package com.google.android.gms.ads.reward;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.google.android.gms.ads.AdRequest;

public class RewardedVideoAd {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private RewardedVideoAdListener listener;
    private boolean loaded;

    public void setRewardedVideoAdListener(RewardedVideoAdListener listener) {
        this.listener = listener;
    }

    public void loadAd(String adUnitId, AdRequest request) {
        handler.post(() -> {
            loaded = !TextUtils.isEmpty(adUnitId);
            if (loaded) {
                listener.onRewardedVideoAdLoaded();
            } else {
                listener.onRewardedVideoAdFailedToLoad(AdRequest.ERROR_CODE_INVALID_REQUEST);
            }
        });
    }

    public boolean isLoaded() {
        return loaded;
    }

    public void show() {
        if (loaded) {
            loaded = false;
            handler.post(listener::onRewardedVideoAdOpened);
            handler.post(() -> listener.onRewarded(new RewardItem() {
            }));
            handler.post(listener::onRewardedVideoAdClosed);
        }
    }
}
