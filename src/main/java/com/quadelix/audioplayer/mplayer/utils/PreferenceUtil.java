package com.quadelix.audioplayer.mplayer.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.support.annotation.NonNull;

public final class PreferenceUtil {
    public static final String AD_FREE_LAUNCH = "ad_free_launch";

    private final SharedPreferences mPreferences;

    private PreferenceUtil(@NonNull Context context) {
        mPreferences = PreferenceManager.getDefaultSharedPreferences(context);
    }

    /**
     * A fresh wrapper each time: the framework keeps one SharedPreferences per file, so every
     * wrapper reads and writes the same values.
     */
    public static PreferenceUtil getInstance(@NonNull Context context) {
        return new PreferenceUtil(context);
    }

    public boolean isAdFreeLaunch() {
        return mPreferences.getBoolean(AD_FREE_LAUNCH, false);
    }

    /**
     * Counts this call for the key and answers true on every frequency-th one.
     */
    public boolean showInterstitial(String key, int frequency) {
        int count = mPreferences.getInt(key, 0) + 1;
        mPreferences.edit().putInt(key, count).apply();
        return count % frequency == 0;
    }
}
