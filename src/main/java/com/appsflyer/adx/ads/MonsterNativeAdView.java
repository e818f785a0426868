/*
 * Fills a native ad view through a waterfall of native ad sources. At construction the config
 * becomes wrappers in order, with the in-house (AdNetwork.MY) wrapper appended last, and a default
 * AdViewLarge is added hidden. loadAd hands the current wrapper that view. Each error moves to the
 * next wrapper, which loads into the same view, and once none remain the frame removes its
 * children. The caller's onAdLoaded is fired from onAdOpened.
 */
package com.appsflyer.adx.ads;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.util.Log;
import android.widget.FrameLayout;

import com.appsflyer.adx.ads.monster.AdViewLarge;
import com.appsflyer.adx.ads.monster.BaseAdView;
import com.appsflyer.adx.ads.wrapper.NativeWrapper;
import com.appsflyer.adx.commons.AppConfig;

import org.json.JSONArray;
import org.json.JSONObject;

public class MonsterNativeAdView extends FrameLayout implements AdListener {
    private final String TAG = MonsterNativeAdView.class.getSimpleName();
    private AdWrapperManager<NativeWrapper> adWrapperManager = new AdWrapperManager<>();
    private MonsterAdListener adListener;
    private BaseAdView mAdView;

    public MonsterNativeAdView(@NonNull Context context) {
        super(context);
        init();
    }

    public MonsterNativeAdView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        parseConfig();
        // Added with visibility GONE; nothing in this class makes it visible, so showing it is
        // left to the wrapper that loads into it.
        mAdView = new AdViewLarge(getContext());
        mAdView.setVisibility(GONE);
        addView(mAdView);
    }

    /**
     * Must be called before loadAd, since wrappers receive whichever view mAdView holds when
     * loading starts; the old view is removed first so only one is attached.
     */
    public void setCustomAdview(BaseAdView mAdView) {
        removeView(this.mAdView);
        this.mAdView = mAdView;
        this.mAdView.setVisibility(GONE);
        addView(this.mAdView);
    }

    private void parseConfig() {
        AppConfig config = AppConfig.getInstance(getContext());
        // A parse error stops reading entries but keeps wrappers already added; the in-house
        // wrapper is appended below either way.
        try {
            String adNative = config.getConfigNativeAd();
            JSONArray json = new JSONArray(adNative);
            for (int i = 0, size = json.length(); i < size; i++) {
                JSONObject jsonObject = json.getJSONObject(i);
                String networkType = jsonObject.getString("network");
                String key = jsonObject.getString("id");
                AdNetwork adNetwork = AdNetwork.getAdNetwork(networkType);
                NativeWrapper nativeWrapper = AdNetwork.createNativeWrapper(getContext(), adNetwork, key, this);
                adWrapperManager.add(nativeWrapper);
            }
        } catch (Exception e) {
        }
        // The in-house wrapper gets a null key, since it needs no network id.
        NativeWrapper nativeWrapper = AdNetwork.createNativeWrapper(getContext(), AdNetwork.MY, null, this);
        adWrapperManager.add(nativeWrapper);
    }

    public void setAdListener(MonsterAdListener adListener) {
        this.adListener = adListener;
    }

    public void loadAd() {
        final NativeWrapper nativeWrapper = adWrapperManager.currentAd();
        if (nativeWrapper != null) {
            nativeWrapper.loadAd(mAdView);
        }
    }

    @Override
    public void setBackgroundColor(int color) {
        // Overridden to color the inner ad view instead of this frame, so the FrameLayout's own
        // background stays unchanged.
        mAdView.setAdBackgroundColor(color);
    }

    public void setTextColor(int color) {
        mAdView.setTextColor(color);
    }

    @Override
    public void onAdLoaded() {
        Log.wtf(TAG, "onAdLoaded");
    }

    @Override
    public void onAdError() {
        // Example: if the config yields two network wrappers and both fail, the in-house wrapper
        // loads next. If it also fails, the view empties.
        if (adWrapperManager.hasNext()) {
            final NativeWrapper nativeWrapper = adWrapperManager.nextAd();
            nativeWrapper.loadAd(mAdView);
        } else {
            // Removes mAdView too, so the frame shows nothing once every source has failed.
            removeAllViews();
        }
    }

    @Override
    public void onAdOpened() {
        // The caller sees onAdLoaded when a wrapper reports opened; the wrapper's own onAdLoaded
        // only logs.
        if (adListener != null) {
            adListener.onAdLoaded();
        }
    }

    @Override
    public void onAdClosed() {

    }

    public enum MonsterSize {
        LARGE,
        SMALL,
        BOTH,
    }
}
