package com.appsflyer.adx.ads;

import android.content.Context;

import com.appsflyer.adx.firebase.MonsterLog;

/**
 * Logs one ad's events to analytics, each named by network, type, where it was asked for (when
 * known) and the action, such as ADX_FULL_INAPP_LOAD.
 */
public class LogAdsEvent {
    private final Context context;
    private final String prefix;

    public LogAdsEvent(Context context, AdNetwork network, AdsType type) {
        this(context, network, type, null);
    }

    public LogAdsEvent(Context context, AdNetwork network, AdsType type, From from) {
        this.context = context;
        this.prefix = network.name() + "_" + type.name() + (from == null ? "" : "_" + from.name());
    }

    private void log(String action) {
        MonsterLog.getInstance(context).logEvent(prefix + "_" + action, null);
    }

    public void logLoad() {
        log("LOAD");
    }

    public void logRequestSuccess() {
        log("SUCCESS");
    }

    public void logError() {
        log("ERROR");
    }

    public void logClick() {
        log("CLICK");
    }

    public void logOpen() {
        log("OPEN");
    }

    public void logClose() {
        log("CLOSE");
    }
}
