/*
 * Checks RewardAdsHelper's load, show and reload cycle and its failure count against a listener
 * that records each callback as a string. Each test sets the listener first and idles the main
 * looper before reading the record.
 */
package com.appsflyer.adx.ads;

import com.google.android.gms.ads.reward.RewardItem;
import com.quadelix.audioplayer.mplayer.Host;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class RewardAdsHelperTest {
    private final List<String> heard = new ArrayList<>();
    // The helper holds its listener weakly; this field keeps it alive.
    private final RewardAdsHelper.OnRewardLoadListener listener = new RewardAdsHelper.OnRewardLoadListener() {
        public void onRewardLoaded() {
            heard.add("loaded");
        }

        public void onRewardAdOpened() {
            heard.add("opened");
        }

        public void onRewardAdClosed() {
            heard.add("closed");
        }

        public void onRewardLeftApp() {
            heard.add("left");
        }

        public void onRewardFailed(int error, int failCount) {
            heard.add("failed " + failCount);
        }

        public void onRewarded(RewardItem rewardItem) {
            heard.add("rewarded");
        }
    };
    private final RewardAdsHelper helper = RewardAdsHelper.getInstance(RuntimeEnvironment.getApplication());

    @Test
    public void loadsShowsRewardsAndReloadsAfterClose() {
        helper.setOnRewardLoadListener(listener);
        helper.loadRewardVideo();
        Host.idle();
        assertEquals(Arrays.asList("loaded"), heard);

        helper.showRewardVideo();
        Host.idle();
        // After the close, the helper is expected to load again on its own, which gives the second
        // "loaded".
        assertEquals(Arrays.asList("loaded", "opened", "rewarded", "closed", "loaded"), heard);
    }

    @Test
    public void retriesStopAfterFiveFailuresInARow() {
        helper.setOnRewardLoadListener(listener);
        for (int i = 0; i < 5; i++) {
            // The failures are reported straight to the helper, and the listener hears the running
            // count, 1 through 5.
            helper.onRewardedVideoAdFailedToLoad(0);
        }
        helper.loadRewardVideo();
        Host.idle();
        // After the five failures, one load and an idle are expected to give exactly four "loaded"
        // entries and no further failure, which pins how many loads run once the failures stop.
        assertEquals(Arrays.asList("failed 1", "failed 2", "failed 3", "failed 4", "failed 5",
                "loaded", "loaded", "loaded", "loaded"), heard);
    }
}
