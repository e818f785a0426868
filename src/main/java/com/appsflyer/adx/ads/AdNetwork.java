package com.appsflyer.adx.ads;

import android.content.Context;

import com.appsflyer.adx.ads.monster.InterstitialAd;
import com.appsflyer.adx.ads.wrapper.AdWrapper;
import com.appsflyer.adx.ads.wrapper.AdmobInterstitialWrapper;
import com.appsflyer.adx.ads.wrapper.AdmobNativeWrapper;
import com.appsflyer.adx.ads.wrapper.FacebookInterstitialWrapper;
import com.appsflyer.adx.ads.wrapper.FacebookNativeWrapper;
import com.appsflyer.adx.ads.wrapper.MonsterNativeWrapper;
import com.appsflyer.adx.ads.wrapper.NativeWrapper;

/**
 * The ad networks a config may name: AdMob ("admob"), Facebook ("facebook") and the in-house ads
 * ("my").
 */
public enum AdNetwork {
    ADX,
    FB,
    MY;

    /**
     * Maps a config "network" name; any other name gives null.
     */
    public static AdNetwork getAdNetwork(String network) {
        switch (network) {
            case "admob":
                return ADX;
            case "facebook":
                return FB;
            case "my":
                return MY;
            default:
                return null;
        }
    }

    public static AdWrapper createInterstitialWrapper(Context context, AdNetwork network, String id, AdListener listener, From from) {
        if (network == ADX) {
            return new AdmobInterstitialWrapper(context, listener, id, from);
        } else if (network == FB) {
            return new FacebookInterstitialWrapper(context, listener, id, from);
        }
        return new InterstitialAd(context, id, listener, from);
    }

    /**
     * The wrapper comes back initialised, ready for loadAd. Any network but AdMob and Facebook,
     * null for an unknown name included, gets the in-house wrapper.
     */
    public static NativeWrapper createNativeWrapper(Context context, AdNetwork network, String id, AdListener listener) {
        NativeWrapper wrapper;
        if (network == ADX) {
            wrapper = new AdmobNativeWrapper(context, id, listener);
        } else if (network == FB) {
            wrapper = new FacebookNativeWrapper(context, id, listener);
        } else {
            wrapper = new MonsterNativeWrapper(context, id, listener);
        }
        wrapper.init();
        return wrapper;
    }
}
