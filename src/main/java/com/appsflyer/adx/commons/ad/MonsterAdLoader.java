/*
 * Serves in-house ads, built through Builder with a context, an optional placement and an optional
 * listener. loadMonsterAd reads the config's in-house list on the calling thread, then answers
 * through the listener on the main thread. Which ad is picked does not depend on the placement.
 */
package com.appsflyer.adx.commons.ad;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.appsflyer.adx.commons.AppConfig;
import com.appsflyer.adx.commons.LogUtils;

import java.util.List;
import java.util.Random;

/**
 * Picks one of the config's in-house ads at random and answers later on the main looper, or fails
 * when the config has none.
 */
public class MonsterAdLoader {
    /**
     * Shared by every loader, so all picks draw from one random sequence.
     */
    private static final Random random = new Random();
    private Context context;
    private String placementId;
    private OnLoadMonsterAdListener onLoadMonsterAdListener;

    private MonsterAdLoader(Builder builder) {
        this.context = builder.context;
        this.placementId = builder.placementId;
        this.onLoadMonsterAdListener = builder.onLoadMonsterAdListener;
    }

    public void loadMonsterAd() {
        // Read now, on the caller's thread; the first read of the config loads its asset.
        final List<MonsterAd> monsterAds = AppConfig.getInstance(context).getMonsterAds();
        // The placement only appears in this log line.
        LogUtils.log("In-house ads for " + placementId + ": " + monsterAds.size());
        // The answer is posted even when already on the main thread, so it always comes after
        // loadMonsterAd returns; callers rely on this to log LOAD first.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                // Without a listener the load does nothing further.
                if (onLoadMonsterAdListener == null) {
                    return;
                }
                if (monsterAds.isEmpty()) {
                    onLoadMonsterAdListener.onLoadMonsterAdFail();
                } else {
                    // nextInt(size) gives 0 to size-1; with three ads each index 0, 1 or 2 is
                    // equally likely.
                    onLoadMonsterAdListener.onLoadMonsterAdSuccess(monsterAds.get(random.nextInt(monsterAds.size())));
                }
            }
        });
    }

    public interface OnLoadMonsterAdListener {
        void onLoadMonsterAdSuccess(MonsterAd monsterAd);

        void onLoadMonsterAdFail();
    }

    /**
     * Only the context is required; an unset placement is null and an unset listener means no
     * callback.
     */
    public static class Builder {
        private Context context;
        private String placementId;
        private OnLoadMonsterAdListener onLoadMonsterAdListener;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setOnLoadMonsterAdListener(OnLoadMonsterAdListener onLoadMonsterAdListener) {
            this.onLoadMonsterAdListener = onLoadMonsterAdListener;
            return this;
        }

        public Builder setPlacementId(String placementId) {
            this.placementId = placementId;
            return this;
        }

        public MonsterAdLoader build() {
            return new MonsterAdLoader(this);
        }
    }
}
