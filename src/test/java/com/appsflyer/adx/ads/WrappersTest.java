/*
 * Checks the three ad wrappers. Each is built once with a unit id and once with an empty one, and
 * the shared listener record is expected to read "loaded" and then "error". The two banner tests
 * also check that AdSize.SMALL maps to each network's own size constant, that the given colour
 * becomes the ad view's background, and the exact order of the logged events.
 */
package com.appsflyer.adx.ads;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;

import com.appsflyer.adx.ads.wrapper.AdSize;
import com.appsflyer.adx.ads.wrapper.AdmobBannerWrapper;
import com.appsflyer.adx.ads.wrapper.FacebookBannerWrapper;
import com.appsflyer.adx.ads.wrapper.FacebookNativeBannerWrapper;
import com.google.android.gms.ads.AdView;
import com.quadelix.audioplayer.mplayer.Host;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;

import static com.appsflyer.adx.ads.MonsterInterstitialAdTest.events;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

@RunWith(RobolectricTestRunner.class)
public class WrappersTest {
    private final Context context = RuntimeEnvironment.getApplication();
    private final MonsterInterstitialAdTest.Heard heard = new MonsterInterstitialAdTest.Heard();

    /**
     * Casts to ColorDrawable, so it holds only if the wrapper set a plain colour background; any
     * other drawable fails the cast.
     */
    private static int background(View view) {
        return ((ColorDrawable) view.getBackground()).getColor();
    }

    @Test
    public void admobBannerLoadsInTheAskedSizeAndLogsItsEvents() {
        AdmobBannerWrapper banner = new AdmobBannerWrapper(context, "unit", heard, AdSize.SMALL, Color.GREEN);
        AdView view = (AdView) banner.getAdView();
        // SMALL is expected to become the very SMART_BANNER constant, checked by identity.
        assertSame(com.google.android.gms.ads.AdSize.SMART_BANNER, view.getAdSize());
        assertEquals(Color.GREEN, background(view));
        banner.loadAd();
        Host.idle();
        // This one click is expected to log OPEN, CLICK and CLOSE for AdMob, in that order.
        view.performClick();
        new AdmobBannerWrapper(context, "", heard, AdSize.SMALL, Color.GREEN).loadAd();
        Host.idle();

        assertEquals(Arrays.asList("loaded", "error"), heard);
        assertEquals(Arrays.asList("ADX_BANNER_LOAD", "ADX_BANNER_SUCCESS", "ADX_BANNER_OPEN", "ADX_BANNER_CLICK",
                "ADX_BANNER_CLOSE", "ADX_BANNER_LOAD", "ADX_BANNER_ERROR"), events());
    }

    @Test
    public void facebookBannerLoadsInTheAskedSizeAndLogsItsEvents() {
        FacebookBannerWrapper banner = new FacebookBannerWrapper(context, heard, "placement", AdSize.SMALL, Color.GREEN);
        com.facebook.ads.AdView view = (com.facebook.ads.AdView) banner.getAdView();
        // On the Facebook side, SMALL maps to BANNER_HEIGHT_50.
        assertSame(com.facebook.ads.AdSize.BANNER_HEIGHT_50, view.getAdSize());
        assertEquals(Color.GREEN, background(view));
        banner.loadAd();
        Host.idle();
        view.performClick();
        new FacebookBannerWrapper(context, heard, "", AdSize.SMALL, Color.GREEN).loadAd();
        Host.idle();

        assertEquals(Arrays.asList("loaded", "error"), heard);
        // Unlike the AdMob list, a click here logs OPEN and CLICK with no CLOSE.
        assertEquals(Arrays.asList("FB_BANNER_LOAD", "FB_BANNER_SUCCESS", "FB_BANNER_OPEN", "FB_BANNER_CLICK",
                "FB_BANNER_LOAD", "FB_BANNER_ERROR"), events());
    }

    @Test
    public void facebookNativeBannerLoadsOnInit() {
        // There is no loadAd call: init alone is expected to start the load, and the single idle
        // lets both results arrive.
        new FacebookNativeBannerWrapper(context, "placement", heard).init();
        new FacebookNativeBannerWrapper(context, "", heard).init();
        Host.idle();
        assertEquals(Arrays.asList("loaded", "error"), heard);
    }
}
