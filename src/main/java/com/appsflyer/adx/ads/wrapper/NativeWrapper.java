package com.appsflyer.adx.ads.wrapper;

import android.content.Context;

import com.appsflyer.adx.ads.AdListener;
import com.appsflyer.adx.ads.monster.AdViewLarge;
import com.appsflyer.adx.ads.monster.BaseAdView;

/**
 * Native ad contract: init prepares the network's ad, loadAd fills the given template once the ad
 * arrives, and the listener hears how it went.
 */
public abstract class NativeWrapper {
    private Context context;
    private String unitId;
    private AdListener adListener;

    public NativeWrapper(Context context, String unitId, AdListener adListener) {
        this.context = context;
        this.unitId = unitId;
        this.adListener = adListener;
    }

    public Context getContext() {
        return context;
    }

    public String getUnitId() {
        return unitId;
    }

    public AdListener getAdListener() {
        return adListener;
    }

    public abstract void init();

    public abstract void loadAd(BaseAdView adView);

    public abstract void showAd();

    /**
     * The template this wrapper fills when the caller has none of its own.
     */
    public BaseAdView getAdView() {
        return new AdViewLarge(context);
    }
}
