/*
 * Robolectric tests for the interstitial that tries the configured ad networks in order and falls
 * back to the in-house ad. load builds an ad, optionally with a JSON network list, attaches the
 * recording listener and idles the main looper so loading completes. events() collects the
 * analytics names logged under the Firebase Analytics tag. withConfig swaps the app's parsed
 * config for the length of one test body.
 */
package com.appsflyer.adx.ads;

import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.os.Looper;

import com.appsflyer.adx.commons.AppConfig;
import com.quadelix.audioplayer.mplayer.Host;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowLog;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MonsterInterstitialAdTest {
    private final Context context = RuntimeEnvironment.getApplication();
    private final ShadowApplication app = shadowOf(RuntimeEnvironment.getApplication());
    private final Heard heard = new Heard();

    /** Records what an ad tells its listener. */
    static class Heard extends ArrayList<String> implements AdListener, MonsterAdListener {
        public void onAdLoaded() {
            add("loaded");
        }

        public void onAdError() {
            add("error");
        }

        public void onAdClosed() {
            add("closed");
        }

        public void onAdOpened() {
            add("opened");
        }
    }

    private MonsterInterstitialAd load(String interstitials) {
        MonsterInterstitialAd ad = new MonsterInterstitialAd(context);
        if (interstitials != null) {
            // Without a list, the ad uses whatever networks the shipped config provides.
            ad.initFromConfig(interstitials);
        }
        ad.setMonsterAdListener(heard);
        ad.loadAd();
        Host.idle();
        return ad;
    }

    static List<String> events() {
        List<String> events = new ArrayList<>();
        // Only entries under this tag count, kept in logging order.
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("FirebaseAnalytics")) {
            events.add(item.msg);
        }
        return events;
    }

    static void withConfig(String json, Runnable body) throws Exception {
        // Reflection reaches the private config field. The finally block puts the shipped value
        // back even when the body throws, so later tests see the original config.
        Field field = AppConfig.class.getDeclaredField("config");
        field.setAccessible(true);
        AppConfig config = AppConfig.getInstance(RuntimeEnvironment.getApplication());
        Object shipped = field.get(config);
        field.set(config, new JSONObject(json));
        try {
            body.run();
        } finally {
            field.set(config, shipped);
        }
    }

    @Test
    public void showsTheFirstNetworkMutedWhileItIsOpen() {
        MonsterInterstitialAd ad = load(null);
        assertEquals(Arrays.asList("loaded"), heard);
        assertEquals(Arrays.asList("ADX_FULL_INAPP_LOAD", "ADX_FULL_INAPP_SUCCESS"), events());

        AudioManager audio = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        ad.setMute(true);
        ad.setAutoClose(true);
        ad.showAd();
        // Running a single task catches the moment the ad is open and music is muted; idling the
        // rest closes it and unmutes.
        shadowOf(Looper.getMainLooper()).runOneTask();
        assertTrue(audio.isStreamMute(AudioManager.STREAM_MUSIC));
        Host.idle();
        assertFalse(audio.isStreamMute(AudioManager.STREAM_MUSIC));
        assertTrue(events().containsAll(Arrays.asList("ADX_FULL_INAPP_OPEN", "ADX_FULL_INAPP_CLOSE")));

        // Closed on its own, so the five-minute auto-close is cancelled.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(5));
        assertNull(app.getNextStartedActivity());
    }

    @Test
    public void fallsThroughInOrderToTheInHouseAdAndAutoClosesIt() {
        // The admob and facebook entries have empty ids and end in ERROR events. The unity entry
        // logs no LOAD event, so the filtered list below shows only the networks that did, ending
        // at the in-house ad.
        MonsterInterstitialAd ad = load("[{\"network\":\"admob\",\"id\":\"\"},{\"network\":\"unity\",\"id\":\"u\"},"
                + "{\"network\":\"facebook\",\"id\":\"\"}]");
        assertEquals(Arrays.asList("loaded"), heard);
        List<String> events = events();
        // Keeps only the LOAD events to check the order in which networks were tried.
        events.removeIf(event -> !event.endsWith("_LOAD"));
        assertEquals(Arrays.asList("ADX_FULL_INAPP_LOAD", "FB_FULL_INAPP_LOAD", "MY_FULL_INAPP_LOAD"), events);
        assertTrue(events().containsAll(Arrays.asList("ADX_FULL_INAPP_ERROR", "FB_FULL_INAPP_ERROR", "MY_FULL_INAPP_SUCCESS")));

        ad.setAutoClose(true);
        ad.showAd();
        Intent shown = app.getNextStartedActivity();
        assertEquals(MonsterFullscreenAdActivity.class.getName(), shown.getComponent().getClassName());
        // Nothing starts during the first four minutes. At five, the auto-close starts
        // AutoCloseActivity with CLEAR_TASK, clearing the ad's task.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(4));
        assertNull(app.getNextStartedActivity());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(1));
        Intent close = app.getNextStartedActivity();
        assertEquals(AutoCloseActivity.class.getName(), close.getComponent().getClassName());
        assertTrue((close.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
    }

    @Test
    public void aMalformedConfigLeavesOnlyTheInHouseAd() {
        // Unparseable JSON gives no networks, yet the in-house ad still loads and logs its own
        // load and success.
        load("{not json");
        assertEquals(Arrays.asList("loaded"), heard);
        assertEquals(Arrays.asList("MY_FULL_INAPP_LOAD", "MY_FULL_INAPP_SUCCESS"), events());
    }

    @Test
    public void tellsOneErrorWhenEveryNetworkFails() throws Exception {
        // An empty config object leaves no in-house ad, so once both networks fail the listener
        // hears a single error and the ad reports not loaded.
        withConfig("{}", () -> {
            MonsterInterstitialAd ad = load("[{\"network\":\"admob\",\"id\":\"\"},{\"network\":\"facebook\",\"id\":\"\"}]");
            assertEquals(Arrays.asList("error"), heard);
            assertFalse(ad.isAdLoaded());
        });
    }
}
