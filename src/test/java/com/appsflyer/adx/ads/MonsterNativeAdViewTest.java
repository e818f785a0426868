/*
 * Runs MonsterNativeAdView under Robolectric and checks which source fills the ad, what its
 * listener hears and which events are logged. load() builds a view, sets its listener and colours,
 * starts the load and idles the main looper so the load's callbacks have run before any assertion.
 * The first test expects the first network to fill the template. The second expects every listed
 * network to fail and the in-house entry to be shown instead. The third expects an empty view once
 * every network has failed.
 */
package com.appsflyer.adx.ads;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.view.View;

import com.appsflyer.adx.ads.monster.BaseAdView;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;
import com.quadelix.audioplayer.mplayer.Host;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.Collections;

import static com.appsflyer.adx.ads.MonsterInterstitialAdTest.events;
import static com.appsflyer.adx.ads.MonsterInterstitialAdTest.withConfig;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MonsterNativeAdViewTest {
    /**
     * The native network list that the in-house test puts first; that test expects both entries to
     * log their error events before the in-house ad is used.
     */
    private static final String FAILING = "\"native\":[{\"network\":\"admob\",\"id\":\"\"},{\"network\":\"facebook\",\"id\":\"\"}]";
    private final Context context = RuntimeEnvironment.getApplication();
    private final MonsterInterstitialAdTest.Heard heard = new MonsterInterstitialAdTest.Heard();

    private MonsterNativeAdView load() {
        MonsterNativeAdView view = new MonsterNativeAdView(context);
        view.setAdListener(heard);
        view.setBackgroundColor(Color.BLUE);
        view.setTextColor(Color.RED);
        view.loadAd();
        Host.idle();
        return view;
    }

    @Test
    public void fillsTheTemplateThroughTheFirstNetwork() {
        MonsterNativeAdView view = load();
        // A network ad arrives wrapped: child 0 is the UnifiedNativeAdView, and its child 0 is the
        // template that the colours were applied to.
        BaseAdView template = (BaseAdView) ((UnifiedNativeAdView) view.getChildAt(0)).getChildAt(0);
        assertEquals("Ad YOUR_ADMOB_NATIVE_ID", template.getAdTitleView().getText().toString());
        assertEquals(Color.RED, template.getAdTitleView().getCurrentTextColor());
        assertEquals(Color.RED, template.getAdActionView().getCurrentTextColor());
        assertEquals(Color.BLUE, ((ColorDrawable) template.getBackground()).getColor());
        assertEquals(Arrays.asList("loaded"), heard);

        for (View asset : new View[]{template.getAdTitleView(), template.getAdDescriptionView(),
                template.getAdActionView(), template.getAdIconView(), template.getAdRating()}) {
            asset.performClick();
        }
        // Each of the five asset clicks is expected to log its own ADX_NATIVE_CLICK, so the count
        // is five.
        assertEquals(5, Collections.frequency(events(), "ADX_NATIVE_CLICK"));
    }

    @Test
    public void fallsThroughToTheInHouseAdLast() throws Exception {
        withConfig("{" + FAILING + ",\"inhouse\":[{\"title\":\"Ours\",\"package_name\":\"com.example.ours\","
                + "\"icon\":\"file:///android_asset/ads/equalizer_pro.png\"}]}", () -> {
            // Unlike the network case, the in-house template is the view's direct child, with no
            // UnifiedNativeAdView around it.
            BaseAdView template = (BaseAdView) load().getChildAt(0);
            // The icon is loaded from a file URI, and the test polls for it because one idle is
            // not relied on to have set the drawable.
            Host.waitUntil(() -> template.getAdIconView().getDrawable() != null);
            assertEquals("Ours", template.getAdTitleView().getText().toString());
            assertEquals(Arrays.asList("loaded"), heard);
            assertTrue(events().containsAll(Arrays.asList("ADX_NATIVE_ERROR", "FB_NATIVE_ERROR", "MY_NATIVE_SUCCESS")));

            template.performClick();
            Intent store = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            assertEquals(Uri.parse("market://details?id=com.example.ours"), store.getData());
        });
    }

    @Test
    public void goesOnPastAnUnknownNetworkAndEmptiesWhenEveryNetworkFails() throws Exception {
        withConfig("{\"native\":[{\"network\":\"admob\",\"id\":\"\"},{\"network\":\"unity\",\"id\":\"u\"},"
                + "{\"network\":\"facebook\",\"id\":\"\"}]}", () -> {
            // The unknown network in the middle is expected to be passed over rather than stop the
            // chain; once all entries fail, the view has no child and the listener hears nothing,
            // not even an error.
            assertEquals(0, load().getChildCount());
            assertTrue(heard.isEmpty());
            assertTrue(events().contains("FB_NATIVE_ERROR"));
        });
    }
}
