/*
 * Process-wide singleton around the Google Mobile Ads rewarded video ad. It picks the first admob
 * key starting with "ca-mb-" from the interstitial config and loads it. Every failed load counts
 * and retries at once, until five failures in a row. Closing an ad preloads the next one. Events
 * are passed to a weakly held listener, so this helper does not keep that listener alive.
 */
package com.appsflyer.adx.ads;

import android.content.Context;

import com.appsflyer.adx.commons.AppConfig;
import com.appsflyer.adx.commons.LogUtils;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.reward.RewardItem;
import com.google.android.gms.ads.reward.RewardedVideoAd;
import com.google.android.gms.ads.reward.RewardedVideoAdListener;

import java.lang.ref.WeakReference;

import org.json.JSONArray;
import org.json.JSONObject;

public class RewardAdsHelper implements RewardedVideoAdListener {
    /**
     * A successful load is the only thing that resets the counter. Once it reaches 5,
     * loadRewardVideo stops loading, so no later success can come to reset it.
     */
    private final int MAX_LOAD_FAIL = 5;
    private static RewardAdsHelper rewardAdsHelper;
    private Context context;
    private String debugDevice = null;
    private RewardedVideoAd rewardedVideoAd;
    private int numberLoadFail = 0;
    private WeakReference<OnRewardLoadListener> onRewardLoadListener;

    private RewardAdsHelper(Context context) {
        // Keeps the application context so the singleton does not hold on to an activity.
        this.context = context.getApplicationContext();
        this.rewardedVideoAd = MobileAds.getRewardedVideoAdInstance(context);
        this.rewardedVideoAd.setRewardedVideoAdListener(this);
    }

    /**
     * synchronized so concurrent first calls create one instance; the context passed on later
     * calls is ignored.
     */
    public static synchronized RewardAdsHelper getInstance(Context context) {
        if (rewardAdsHelper == null) {
            rewardAdsHelper = new RewardAdsHelper(context);
        }
        return rewardAdsHelper;
    }

    /**
     * Holds a single test device; a second call replaces the first.
     */
    public void addTestDevice(String s) {
        this.debugDevice = s;
    }

    private String getKeyRewardAd(String configs) {
        try {
            JSONArray array = new JSONArray(configs);
            for (int i = 0; i < array.length(); i++) {
                JSONObject jsonObject = array.getJSONObject(i);
                String network = jsonObject.getString("network");
                String key = jsonObject.getString("id");
                // Both conditions must hold. Example: {"network":"admob","id":"ca-mb-x"} matches,
                // while {"network":"admob","id":"ca-app-y"} is skipped.
                if (key.startsWith("ca-mb-") && network.equals("admob")) {
                    LogUtils.log("Reward Video: " + key);
                    return key;
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        // Null when no entry matches or the config fails to parse; loadRewardVideo then does
        // nothing.
        return null;
    }

    public boolean isLoaded() {
        return rewardedVideoAd.isLoaded();
    }

    public void showRewardVideo() {
        rewardedVideoAd.show();
    }

    public void loadRewardVideo() {
        // The key is read from the interstitial config each time, so config changes take effect on
        // the next load.
        String key = getKeyRewardAd(AppConfig.getInstance(context).getConfigInterstitial());
        if (key != null && numberLoadFail < MAX_LOAD_FAIL) {
            rewardedVideoAd.loadAd(key, new AdRequest.Builder().addTestDevice(debugDevice).build());
        }
    }

    public void setOnRewardLoadListener(OnRewardLoadListener onRewardLoadListener) {
        // Only a weak reference is kept, so the caller must hold the listener strongly or
        // callbacks stop without notice.
        this.onRewardLoadListener = new WeakReference<>(onRewardLoadListener);
    }

    @Override
    public void onRewardedVideoAdLoaded() {
        numberLoadFail = 0;
        if (onRewardLoadListener != null && onRewardLoadListener.get() != null) {
            onRewardLoadListener.get().onRewardLoaded();
        }
    }

    @Override
    public void onRewardedVideoAdOpened() {
        if (onRewardLoadListener != null && onRewardLoadListener.get() != null) {
            onRewardLoadListener.get().onRewardAdOpened();
        }
    }

    @Override
    public void onRewardedVideoStarted() {

    }

    @Override
    public void onRewardedVideoAdClosed() {
        // The next video starts loading before the listener hears of the close.
        loadRewardVideo();
        if (onRewardLoadListener != null && onRewardLoadListener.get() != null) {
            onRewardLoadListener.get().onRewardAdClosed();
        }
    }

    @Override
    public void onRewarded(RewardItem rewardItem) {
        if (onRewardLoadListener != null && onRewardLoadListener.get() != null) {
            onRewardLoadListener.get().onRewarded(rewardItem);
        }
    }

    @Override
    public void onRewardedVideoAdLeftApplication() {
        if (onRewardLoadListener != null && onRewardLoadListener.get() != null) {
            onRewardLoadListener.get().onRewardLeftApp();
        }
    }

    @Override
    public void onRewardedVideoAdFailedToLoad(int i) {
        // Example: failures 1 to 4 each start a new load. On the fifth the count becomes 5, no
        // load starts, and the listener gets failCount 5.
        numberLoadFail++;
        loadRewardVideo();
        if (onRewardLoadListener != null && onRewardLoadListener.get() != null) {
            onRewardLoadListener.get().onRewardFailed(i, numberLoadFail);
        }
    }

    @Override
    public void onRewardedVideoCompleted() {

    }

    /**
     * Callbacks that mirror the SDK events; the failure callback also gets the running count of
     * consecutive failures.
     */
    public interface OnRewardLoadListener {
        void onRewardLoaded();

        void onRewardAdOpened();

        void onRewardAdClosed();

        void onRewardLeftApp();

        void onRewardFailed(int error, int failCount);

        void onRewarded(RewardItem rewardItem);
    }
}
