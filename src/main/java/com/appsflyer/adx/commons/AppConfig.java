/*
 * Reads the ad config once, on first use, and keeps it for the process. Its getters hand the
 * waterfall lists on as JSON text and turn the in-house list into MonsterAd objects.
 */
package com.appsflyer.adx.commons;

import android.content.Context;

import com.appsflyer.adx.commons.ad.MonsterAd;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * The ad config shipped in assets/ad_config.json: the interstitial and native waterfalls, each a
 * list of {"network", "id"}, and the in-house ads. A missing or malformed file leaves every list
 * empty.
 */
public class AppConfig {
    private static final String CONFIG_FILE = "ad_config.json";
    private static AppConfig instance;
    private JSONObject config = new JSONObject();

    private AppConfig(Context context) {
        // try-with-resources closes the asset stream even when parsing fails.
        try (InputStream in = context.getAssets().open(CONFIG_FILE)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            // InputStream.read returns -1 at end of stream, which ends the loop.
            for (int n; (n = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
            config = new JSONObject(out.toString("UTF-8"));
        } catch (Exception e) {
            LogUtils.log("No ad config: " + e);
        }
    }

    /**
     * The first caller's context loads the config; later contexts are ignored. synchronized keeps
     * two threads from reading it twice.
     */
    public static synchronized AppConfig getInstance(Context context) {
        if (instance == null) {
            instance = new AppConfig(context);
        }
        return instance;
    }

    public String getConfigInterstitial() {
        // optString turns a JSON array value into its JSON text; "[]" stands for an empty
        // waterfall.
        return config.optString("interstitial", "[]");
    }

    public String getConfigNativeAd() {
        return config.optString("native", "[]");
    }

    /**
     * Builds fresh MonsterAd objects on each call, in config order; with no "inhouse" array the
     * list is empty.
     */
    public List<MonsterAd> getMonsterAds() {
        List<MonsterAd> monsterAds = new ArrayList<>();
        JSONArray array = config.optJSONArray("inhouse");
        for (int i = 0; array != null && i < array.length(); i++) {
            monsterAds.add(new MonsterAd(array.optJSONObject(i)));
        }
        return monsterAds;
    }
}
