/*
 * Checks AdManager on a plain Robolectric activity. The areas covered are banner injection with
 * its "remove ads" label, native ads in list holders, the per-screen interstitial counters, and
 * the switches that turn ads off. The banner methods set the label they are given from the load
 * result, and the label's click opens PurchaseActivity. The ad-free launch preference takes effect
 * through updateIsShowAds. An owned pro product is expected to stop ads even before that is called
 * again.
 */
package com.quadelix.audioplayer.mplayer.ads;

import android.app.Activity;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.vending.billing.InAppBilling;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;
import com.quadelix.audioplayer.mplayer.Host;
import com.quadelix.audioplayer.mplayer.R;
import com.quadelix.audioplayer.mplayer.fragments.PurchaseActivity;
import com.quadelix.audioplayer.mplayer.utils.AppState;
import com.quadelix.audioplayer.mplayer.utils.PreferenceUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;
import java.util.Set;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class AdManagerTest {
    private Activity activity;
    private AdManager adManager;

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        adManager = new AdManager(activity);
    }

    /**
     * Gives each label a known starting visibility so a change is visible: labels of banners that
     * should load start GONE, and those of banners that should fail start VISIBLE.
     */
    private TextView label(int visibility) {
        TextView label = new TextView(activity);
        label.setVisibility(visibility);
        return label;
    }

    @Test
    public void bannersShowTheRemoveAdsLabelOnlyWhenTheyLoad() {
        LinearLayout container = new LinearLayout(activity);
        TextView admobLabel = label(View.GONE);
        TextView fanLabel = label(View.GONE);
        TextView failedAdmobLabel = label(View.VISIBLE);
        TextView failedFanLabel = label(View.VISIBLE);
        // Each of these methods returns the banner view it adds as the container's next child: the
        // AdMob one at index 0 and the Facebook one at index 1.
        assertSame(adManager.injectADMOBBannerMainFragment(activity, container, admobLabel), container.getChildAt(0));
        assertSame(adManager.injectBannerMainFragment(activity, container, fanLabel), container.getChildAt(1));
        // These calls get empty unit ids; the test expects their loads to fail and their labels to
        // be hidden.
        adManager.injectADMOBBanner(activity, container, "", AdSize.BANNER, failedAdmobLabel);
        adManager.injectFANBanner(activity, container, "", failedFanLabel);
        Host.idle();

        assertEquals(View.VISIBLE, admobLabel.getVisibility());
        assertEquals(View.VISIBLE, fanLabel.getVisibility());
        assertEquals(View.GONE, failedAdmobLabel.getVisibility());
        assertEquals(View.GONE, failedFanLabel.getVisibility());

        // The Facebook banner's label is expected to start PurchaseActivity.
        fanLabel.performClick();
        assertEquals(PurchaseActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void nativeListAdsFillTheirHolders() {
        LinearLayout admobHolder = new LinearLayout(activity);
        adManager.populateAdmobNativePlaylist(activity, admobHolder);
        LinearLayout fanHolder = new LinearLayout(activity);
        new FrameLayout(activity).addView(fanHolder);
        adManager.loadPlaylistAd(activity, fanHolder, R.layout.fan_native_banner);
        Host.idle();

        UnifiedNativeAdView admobAd = (UnifiedNativeAdView) admobHolder.getChildAt(0);
        // The expected headline is "Ad " plus the unit constant, which pins the unit each method
        // requested.
        assertEquals("Ad " + AdManager.ADMOB_NATIVE_PLAYLIST, ((TextView) admobAd.getHeadlineView()).getText().toString());
        View fanAd = fanHolder.getChildAt(0);
        assertEquals("Ad " + AdManager.FAN_NATIVE_BANNER_PLAYLIST, ((TextView) fanAd.findViewById(R.id.title)).getText().toString());

        // The remove-ads icon inside the Facebook native ad is expected to hide its holder and
        // remove the ad from it.
        fanAd.findViewById(R.id.iv_remove_ads).performClick();
        assertEquals(View.GONE, fanHolder.getVisibility());
        assertEquals(0, fanHolder.getChildCount());
    }

    @Test
    public void eachScreenShowsAnInterstitialOnceInEveryNCalls() {
        StringBuilder lockScreen = new StringBuilder();
        StringBuilder playQueue = new StringBuilder();
        // Each pass calls both methods once, but the expectations show that each method keeps its
        // own count.
        for (int i = 0; i < 4; i++) {
            lockScreen.append(adManager.showInterstitialsLockScreen(activity) ? 'x' : '.');
            playQueue.append(adManager.showInterstitialsPlayQueue(activity) ? 'x' : '.');
        }
        // The lock screen shows on every second call and the play queue on every fourth, so four
        // calls give ".x.x" and "...x".
        assertEquals(".x.x", lockScreen.toString());
        assertEquals("...x", playQueue.toString());
    }

    @Test
    @SuppressWarnings("unchecked")
    public void adsAreOffForAnAdFreeLaunchOrTheProVersion() throws Exception {
        PreferenceManager.getDefaultSharedPreferences(activity).edit().putBoolean(PreferenceUtil.AD_FREE_LAUNCH, true).commit();
        adManager.updateIsShowAds(activity);
        assertFalse(adManager.isShowAd());
        // With ads off, the banner method returns null instead of a view.
        assertNull(adManager.injectADMOBBannerSearch(activity, new LinearLayout(activity), null));
        // Two calls reach the lock screen's every-second-call point, so a false here shows the
        // ad-free switch is checked, not only the counter.
        for (int i = 0; i < 2; i++) {
            assertFalse(adManager.showInterstitialsLockScreen(activity));
        }

        PreferenceManager.getDefaultSharedPreferences(activity).edit().putBoolean(PreferenceUtil.AD_FREE_LAUNCH, false).commit();
        // Ownership is faked by adding the pro product id to InAppBilling's static ownedProducts
        // set through reflection. The finally block empties the set so that later tests see no
        // purchase.
        Field owned = InAppBilling.class.getDeclaredField("ownedProducts");
        owned.setAccessible(true);
        ((Set<String>) owned.get(null)).add(AppState.PRO_VERSION_PRODUCT_ID);
        try {
            // Running the full frequency count covers the call on which an app-opening
            // interstitial would be due, and it still must not show.
            for (int i = 0; i < AdManager.INTERSTITALS_FREQUENCY_APP_OPENING; i++) {
                assertFalse(adManager.showInterstitialsAppOpening(activity));
            }
            assertNull(adManager.injectFANBannerEqualizer(activity, new LinearLayout(activity), null));
        } finally {
            ((Set<String>) owned.get(null)).clear();
        }
        // With the preference off and the set emptied, reading the state again turns ads back on.
        adManager.updateIsShowAds(activity);
        assertTrue(adManager.isShowAd());
    }

    @Test
    public void thePurchaseGoesToTheStoreWhichLeavesTheAdsOn() {
        PurchaseActivity purchase = Robolectric.buildActivity(PurchaseActivity.class).setup().get();
        purchase.findViewById(R.id.btn_buy).performClick();
        // The buy tap is expected to leave the product unbought, say so on screen, and keep ads
        // on.
        assertEquals(activity.getString(R.string.pro_version_not_bought), ((TextView) purchase.findViewById(R.id.tv_purchase)).getText().toString());
        assertTrue(adManager.isShowAd());
    }
}
