/*
 * Runs a waterfall of interstitial ad sources and passes the outcome on to one caller listener.
 * The config is a JSON array of objects with "network" and "id", and it becomes wrappers in array
 * order, with the in-house InterstitialAd appended last. loadAd loads the current wrapper. Each
 * onAdError from a wrapper moves on to the next one, and the caller hears of an error only when
 * none are left. Each wrapper gets this object as its listener, so every network's callbacks come
 * back here, where they drive muting and the optional five-minute auto-close.
 */
package com.appsflyer.adx.ads;

import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.appsflyer.adx.ads.monster.InterstitialAd;
import com.appsflyer.adx.ads.wrapper.AdWrapper;
import com.appsflyer.adx.commons.AppConfig;
import com.appsflyer.adx.commons.LogUtils;

import org.json.JSONArray;
import org.json.JSONObject;

public class MonsterInterstitialAd implements AdListener {
    private final String TAG = getClass().getSimpleName();
    private Context context;
    private String mPlacementId;
    /**
     * Used as an ordered queue: loadAd and showAd act on currentAd, and errors move on through
     * hasNext and nextAd.
     */
    private AdWrapperManager<AdWrapper> adWrapperManager = new AdWrapperManager<>();
    private MonsterAdListener monsterAdListener;
    /**
     * The value is passed into each wrapper when initFromConfig builds it, so setFrom changes
     * nothing for existing wrappers until initFromConfig runs again.
     */
    private From from = From.INAPP;
    private boolean mute = false;
    private boolean autoClose = false;
    /**
     * Bound to the main looper, so the auto-close launch runs on the UI thread whichever thread
     * calls showAd.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper());
    private Runnable mAutoCloseRunnable = new Runnable() {
        @Override
        public void run() {
            Intent intent = new Intent(context, AutoCloseActivity.class);
            // NEW_TASK allows a non-activity context. Together with CLEAR_TASK, it clears any
            // existing task for AutoCloseActivity before starting it.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            context.startActivity(intent);
        }
    };

    public MonsterInterstitialAd(Context context) {
        this.context = context;
        AppConfig config = AppConfig.getInstance(context);
        initFromConfig(config.getConfigInterstitial());
    }

    /**
     * The placement id must be set before initFromConfig, because the in-house wrapper reads it
     * when it is built; the one-argument constructor leaves it null.
     */
    public MonsterInterstitialAd(Context context, String placementId) {
        this.context = context;
        this.mPlacementId = placementId;
        AppConfig config = AppConfig.getInstance(context);
        initFromConfig(config.getConfigInterstitial());
    }

    public void initFromConfig(String configInterstitial) {
        // Clearing first means a second call replaces the list instead of adding to it.
        adWrapperManager.clear();
        // A parse error at any entry ends the loop, but wrappers added before it are kept, and the
        // in-house wrapper is still appended below.
        try {
            JSONArray json = new JSONArray(configInterstitial);
            Log.wtf(TAG, configInterstitial);
            // Example: with [{"network":"admob","id":"a"},{"network":"zzz","id":"b"}], and "zzz"
            // not known to getAdNetwork, the list becomes the admob wrapper, then the in-house
            // one, so size is 2.
            for (int i = 0, size = json.length(); i < size; i++) {
                JSONObject jsonObject = json.getJSONObject(i);
                String network = jsonObject.getString("network");
                String key = jsonObject.getString("id");
                AdNetwork adNetwork = AdNetwork.getAdNetwork(network);
                if (adNetwork != null) {
                    AdWrapper adWrapper = AdNetwork.createInterstitialWrapper(context, adNetwork, key, this, from);
                    adWrapperManager.add(adWrapper);
                }
            }
        } catch (Exception e) {
            // invalid config: fall back to the in-house ad only
        }

        // Appended after parsing, success or not, so the list is never empty after init and the
        // in-house ad is always the last fallback.
        AdWrapper adWrapper = new InterstitialAd(context, mPlacementId, this, from);
        adWrapperManager.add(adWrapper);
        LogUtils.log("Ad Networks : " + adWrapperManager.size() + " " + from.name());
    }

    public void setFrom(From from) {
        this.from = from;
    }

    public void setMute(boolean mute) {
        this.mute = mute;
    }

    public void setAutoClose(boolean autoClose) {
        this.autoClose = autoClose;
    }

    public void setMonsterAdListener(MonsterAdListener monsterAdListener) {
        this.monsterAdListener = monsterAdListener;
    }

    @Override
    public void onAdLoaded() {
        if (monsterAdListener != null) {
            monsterAdListener.onAdLoaded();
        }
    }

    @Override
    public void onAdError() {
        // An error from any wrapper in the list goes to the waterfall step below.
        loadNextAdWrapper();
    }

    @Override
    public void onAdClosed() {
        if (mute) {
            unmuteSound();
        }
        // Cancels a pending auto-close so it cannot start AutoCloseActivity after the user has
        // already closed the ad.
        mHandler.removeCallbacks(mAutoCloseRunnable);
    }

    @Override
    public void onAdOpened() {
        if (mute) {
            muteSound();
        }
    }

    /**
     * load first {@link AdWrapper} in {@link MonsterInterstitialAd#adWrapperManager}
     */
    public void loadAd() {
        // currentAd is not null here, because initFromConfig always appends at least the in-house
        // wrapper.
        adWrapperManager.currentAd().loadAd();
    }

    public void showAd() {
        AdWrapper wrapper = adWrapperManager.currentAd();
        // If the current wrapper has not loaded, nothing is shown and no auto-close is scheduled.
        if (wrapper.isAdLoaded()) {
            wrapper.showAd();
            if (autoClose) {
                // 5 * 60 * 1000 = 300000 ms, so AutoCloseActivity starts five minutes after
                // showing unless onAdClosed cancels it.
                mHandler.postDelayed(mAutoCloseRunnable, 5 * 60 * 1000);
            }
        }
    }

    public boolean isAdLoaded() {
        AdWrapper currentAd = adWrapperManager.currentAd();
        return currentAd != null && currentAd.isAdLoaded();
    }

    /**
     * check has next {@link AdWrapper} in {@link MonsterInterstitialAd#adWrapperManager}, load if Yes
     */
    private void loadNextAdWrapper() {
        // Example: with three wrappers, if the first two fail, the third is loaded. If it fails
        // too, hasNext is false and the caller gets onAdError once.
        if (adWrapperManager.hasNext()) {
            AdWrapper wrapper = adWrapperManager.nextAd();
            wrapper.loadAd();
        } else {
            if (monsterAdListener != null) {
                monsterAdListener.onAdError();
            }
        }
    }


    private void unmuteSound() {
        // Audio service errors are swallowed, so muting can never break the ad flow.
        try {
            AudioManager manager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
            manager.setStreamMute(AudioManager.STREAM_MUSIC, false);
        } catch (Exception e) {
        }
    }

    private void muteSound() {
        try {
            AudioManager manager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
            manager.setStreamMute(AudioManager.STREAM_MUSIC, true);
        } catch (Exception e) {
        }
    }
}
