/*
 * Robolectric tests for the in-house ads: the fullscreen ad activity, the slide-in popup activity
 * and the icon loader. Each activity test goes through the library's own launch or show call and
 * takes the started intent from the shadow application. It then builds the activity from that
 * intent. Time is driven with the main looper's idleFor, so timed closes and animations run
 * without real waiting. Analytics are checked through MonsterInterstitialAdTest.events, which
 * reads what was logged under the Firebase Analytics tag.
 */
package com.appsflyer.adx.ads;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.appsflyer.adx.commons.AppConfig;
import com.appsflyer.adx.commons.ad.MonsterAd;
import com.appsflyer.adx.commons.lazylist.ImageLoader;
import com.quadelix.audioplayer.mplayer.Host;
import com.quadelix.audioplayer.mplayer.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.time.Duration;
import java.util.Arrays;

import static com.appsflyer.adx.ads.MonsterInterstitialAdTest.events;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class InHouseAdsTest {
    private final Context context = RuntimeEnvironment.getApplication();
    /**
     * The first configured in-house ad; tests compare the screen against its title, link and
     * package name.
     */
    private final MonsterAd ad = AppConfig.getInstance(context).getMonsterAds().get(0);

    /**
     * Advances the main looper's clock and runs every task posted to fall due within that time.
     */
    private static void idleFor(Duration duration) {
        shadowOf(Looper.getMainLooper()).idleFor(duration);
    }

    /**
     * The view the activity set as its content, which is the first child of the framework's
     * content frame.
     */
    private static View content(android.app.Activity activity) {
        return ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
    }

    /**
     * launch only starts an intent, which the shadow records; buildActivity with setup then runs
     * create, start and resume on it.
     */
    private ActivityController<MonsterFullscreenAdActivity> startFullscreen() {
        MonsterFullscreenAdActivity.launch(context, ad, From.INAPP);
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        return Robolectric.buildActivity(MonsterFullscreenAdActivity.class, intent).setup();
    }

    @Test
    public void fullscreenAdOpensItsLinkAndClosesItselfAfterAMinute() {
        ActivityController<MonsterFullscreenAdActivity> controller = startFullscreen();
        MonsterFullscreenAdActivity activity = controller.get();
        MonsterFullscreenAdView view = (MonsterFullscreenAdView) content(activity);
        // Child 2 of the ad view is the title label and child 1 the image, in the order these
        // assertions rely on.
        assertEquals(ad.getTitle(), ((TextView) view.getChildAt(2)).getText().toString());
        assertEquals(Gravity.CENTER_HORIZONTAL, ((TextView) view.getChildAt(2)).getGravity() & Gravity.HORIZONTAL_GRAVITY_MASK);
        // The image loads in the background, so the test polls until a drawable appears.
        Host.waitUntil(() -> ((ImageView) view.getChildAt(1)).getDrawable() != null);

        view.getInstallButton().performClick();
        Intent link = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, link.getAction());
        assertEquals(Uri.parse(ad.getLink()), link.getData());

        // The activity is still open after 59 seconds and finishing after 60, which pins the close
        // timer to one minute.
        idleFor(Duration.ofSeconds(59));
        assertFalse(activity.isFinishing());
        idleFor(Duration.ofSeconds(1));
        assertTrue(activity.isFinishing());
        // Running the rest of the lifecycle produces the close event, which the expected list
        // checks last, after open and click.
        controller.pause().stop().destroy();
        assertEquals(Arrays.asList("MY_FULL_INAPP_OPEN", "MY_FULL_INAPP_CLICK", "MY_FULL_INAPP_CLOSE"), events());
    }

    @Test
    public void fullscreenAdStaysWhenNoAppOpensItsLinkAndCancelFinishes() {
        MonsterFullscreenAdActivity activity = startFullscreen().get();
        // With checkActivities on, starting an intent no activity can handle fails, as on a device
        // without a browser. The click must then keep the screen open and log no click event.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        ((MonsterFullscreenAdView) content(activity)).getInstallButton().performClick();
        assertFalse(activity.isFinishing());
        assertEquals(Arrays.asList("MY_FULL_INAPP_OPEN"), events());
        ((MonsterFullscreenAdView) content(activity)).getCancelButton().performClick();
        assertTrue(activity.isFinishing());
    }

    private MonsterPopupAdsActivity startPopup() {
        MonsterPopupAds popup = new MonsterPopupAds(context);
        // The recording listener shared with the interstitial tests, so the load outcome can be
        // asserted.
        MonsterInterstitialAdTest.Heard heard = new MonsterInterstitialAdTest.Heard();
        popup.setListener(heard);
        popup.loadAd();
        // Loading is asynchronous; idling lets the listener hear loaded before showAd is called.
        Host.idle();
        assertEquals(Arrays.asList("loaded"), heard);
        popup.showAd();
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        MonsterPopupAdsActivity activity = Robolectric.buildActivity(MonsterPopupAdsActivity.class, intent).setup().get();
        // Runs the slide-in animation to its end, so the card sits at translation 0 when the tests
        // look at it.
        idleFor(Duration.ofSeconds(1));
        return activity;
    }

    private static View card(MonsterPopupAdsActivity activity) {
        // The card is the first child of the activity's content view.
        return ((ViewGroup) content(activity)).getChildAt(0);
    }

    @Test
    public void popupCardSlidesInAndATapOpensTheStore() {
        MonsterPopupAdsActivity activity = startPopup();
        MonsterAd shown = activity.getIntent().getParcelableExtra(MonsterPopupAdsActivity.EXTRA_MONSTER_AD);
        assertEquals(0f, card(activity).getTranslationX(), 0);
        Host.waitUntil(() -> ((ImageView) ((ViewGroup) card(activity)).getChildAt(0)).getDrawable() != null);

        card(activity).performClick();
        Intent store = shadowOf(activity).getNextStartedActivity();
        // The store link is a market details uri built from the shown ad's package name, and the
        // tap also finishes the popup.
        assertEquals(Uri.parse("market://details?id=" + shown.getPackageName()), store.getData());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void popupBackSlidesOutThenFinishes() {
        MonsterPopupAdsActivity activity = startPopup();
        // Back starts the slide-out instead of finishing at once. Only after the animation, with
        // the card faded to alpha 0, is the activity finishing.
        activity.onBackPressed();
        assertFalse(activity.isFinishing());
        idleFor(Duration.ofSeconds(1));
        assertEquals(0f, card(activity).getAlpha(), 0);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void iconsAreFetchedInTheBackgroundAndKept() throws Exception {
        // Copies a bundled drawable to a temporary file so the loader fetches it through a file
        // uri.
        File icon = File.createTempFile("icon", ".png");
        try (InputStream in = context.getResources().openRawResource(R.drawable.ic_close_white_24dp)) {
            Files.copy(in, icon.toPath(), StandardCopyOption.REPLACE_EXISTING);
        }
        ImageView fetched = new ImageView(context);
        ImageLoader.getInstance(context).DisplayImage(icon.toURI().toString(), fetched);
        Host.waitUntil(() -> fetched.getDrawable() != null);

        // A second request for the same uri has a drawable at once, without waiting, showing the
        // first fetch was kept.
        ImageView kept = new ImageView(context);
        ImageLoader.getInstance(context).DisplayImage(icon.toURI().toString(), kept);
        assertNotNull(kept.getDrawable());
    }
}
