/*
 * Builds and fills ad views for the app's screens and decides whether interstitials may be shown.
 * It uses the Google Mobile Ads SDK for banners and unified native ads, and the com.facebook.ads
 * SDK for banners and native banner ads. One static flag, isShowAd, is computed from
 * AppState.isProVersion and PreferenceUtil.isAdFreeLaunch, and it gates the banner, native-load
 * and interstitial-decision methods. The flag is set when an AdManager is constructed and again by
 * updateIsShowAds. Per-screen wrapper methods only pick a unit id, plus a size or layout, and
 * forward to one generic method per ad kind. Those generic methods start an asynchronous load and
 * update caller-supplied views from the load callbacks.
 */
package com.quadelix.audioplayer.mplayer.ads;

import android.app.Activity;
import android.content.Context;
import android.support.annotation.LayoutRes;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.ads.Ad;
import com.facebook.ads.AdChoicesView;
import com.facebook.ads.AdError;
import com.facebook.ads.AdIconView;
import com.facebook.ads.NativeBannerAd;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.formats.NativeAdOptions;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;
import com.kabouzeid.appthemehelper.ThemeStore;
import com.quadelix.audioplayer.mplayer.R;
import com.quadelix.audioplayer.mplayer.base.BeatsFbAdListener;
import com.quadelix.audioplayer.mplayer.fragments.PurchaseActivity;
import com.quadelix.audioplayer.mplayer.util.Event;
import com.quadelix.audioplayer.mplayer.utils.AppState;
import com.quadelix.audioplayer.mplayer.utils.PreferenceUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds the unit ids, preference keys and frequencies as constants. Instances share state only
 * through the static sInstance and isShowAd fields, so every instance sees the same ad on/off
 * decision.
 */
public class AdManager {

    // AdMob test device id
    public static final String TEST_DEVICE_ID_ONE_PLUS_5_ADMOB = "YOUR_TEST_DEVICE_ID";
    public static final String ADMOB_NATIVE_TEST_ID = "caa-app-pub-3940256099942544/2247696110";
    // Banner
    public static final String ADMOB_BANNNER_MAIN_FRAGMENT = "YOUR_ADMOB_BANNER_MAIN_FRAGMENT_ID";
    public static final String ADMOB_BANNNER_EQUALIZER = "YOUR_ADMOB_BANNER_EQUALIZER_ID";
    public static final String ADMOB_BANNNER_TAG_EDITOR = "YOUR_ADMOB_BANNER_TAG_EDITOR_ID";
    public static final String ADMOB_BANNNER_FOLDER = "YOUR_ADMOB_BANNER_DIRECTORY_ID";
    public static final String ADMOB_BANNNER_SETTING = "YOUR_ADMOB_BANNER_SETTING_ID";
    public static final String ADMOB_BANNNER_SEARCH = "YOUR_ADMOB_BANNER_SEARCH_ID";
    public static final String ADMOB_BANNNER_ALBUM_DETAIL = "YOUR_ADMOB_BANNER_ALBUM_DETAIL_ID";
    public static final String ADMOB_BANNNER_ARTIST_DETAIL = "YOUR_ADMOB_BANNER_ARTIST_DETAIL_ID";
    public static final String ADMOB_BANNNER_DIRECTORY = "YOUR_ADMOB_BANNER_DIRECTORY_ID";
    public static final String ADMOB_BANNNER_GENRE_DETAIL = "YOUR_ADMOB_BANNER_GENRE_DETAIL_ID";
    public static final String ADMOB_BANNNER_PLAYLIST_DETAIL = "YOUR_ADMOB_BANNER_PLAYLIST_DETAIL_ID";
    public static final String ADMOB_BANNNER_SELECT_MULTPLE = "YOUR_ADMOB_BANNER_SELECT_MULTIPLE_ID";
    public static final String ADMOB_BANNNER_FOLDER_DETAIL = "YOUR_ADMOB_BANNER_FOLDER_DETAIL_ID";
    public static final String ADMOB_BANNNER_BLACKLIST = "YOUR_ADMOB_BANNER_BLACKLIST_ID";

    // ends
    // Interstital
    public static final String ADMOB_INTERSTITAILS_APP_OPENING = "YOUR_ADMOB_INTERSTITIAL_APP_OPENING_ID";
    public static final String ADMOB_INTERSTITAILS_APP_OPENING_VIDEO_ADD = "YOUR_ADMOB_INTERSTITIAL_APP_OPENING_VIDEO_ID";
    public static final String ADMOB_MEDIATION_INTERSTITIAL_APP_OPENING = "YOUR_ADMOB_MEDIATION_INTERSTITIAL_APP_OPENING_ID"; // For mediation
    public static final String ADMOB_INTERSTITIAL_LOCKSCREEN = "YOUR_ADMOB_INTERSTITIAL_LOCKSCREEN_ID";
    public static final String ADMOB_INTERSTITIAL_LOCKSCREEN_VIDEO = "YOUR_ADMOB_INTERSTITIAL_LOCKSCREEN_VIDEO_ID";
    public static final String ADMOB_INTERSTITIAL_PLAY_QUEUE = "YOUR_ADMOB_INTERSTITIAL_PLAY_QUEUE_ID";
    public static final String ADMOB_INTERSTITIAL_PLAY_QUEUE_VIDEO_AD = "YOUR_ADMOB_INTERSTITIAL_PLAY_QUEUE_VIDEO_ID";
    public static final String ADMOB_INTERSTITIAL_FOLDER = "YOUR_ADMOB_INTERSTITIAL_FOLDER_ID";
    public static final String ADMOB_INTERSTITIAL_EQUALIZER = "YOUR_ADMOB_INTERSTITIAL_EQUALIZER_ID";
    public static final String ADMOB_INTERSTITIAL_TAG_EDITOR = "YOUR_ADMOB_INTERSTITIAL_TAG_EDITOR_ID";
    public static final String ADMOB_INTERSTITIAL_SEARCH = "YOUR_ADMOB_INTERSTITIAL_SEARCH_ID";
    public static final String ADMOB_INTERSTITIAL_SETTING = "YOUR_ADMOB_INTERSTITIAL_SETTING_ID";
    public static final String ADMOB_INTERSTITIAL_THEME = "YOUR_ADMOB_INTERSTITIAL_THEME_ID";
    public static final String ADMOB_INTERSTITIAL_SELECT_MULTIPLE = "YOUR_ADMOB_INTERSTITIAL_SELECT_MULTIPLE_ID";
    // ENDS
    // Native
    public static final String ADMOB_NATIVE_PLAYLIST = "YOUR_ADMOB_NATIVE_PLAYLIST_ID";
    public static final String ADMOB_NATIVE_SUGGESTED = "YOUR_ADMOB_NATIVE_SUGGESTED_ID";
    public static final String ADMOB_NATIVE_LOCK_SCREEN = "YOUR_ADMOB_NATIVE_LOCK_SCREEN_ID";
    // ENDS
    public static final String PREF_INTERSTITIAL_APP_OPENING = "interstitial_app_opening";
    public static final String PREF_INTERSTITIAL_LOCKSCREEN = "interstitial_lock_screen";
    public static final String PREF_INTERSTITIAL_PLAY_QUEUE = "interstitial_play_queue";
    public static final String PREF_INTERSTITIAL_FOLDER = "interstitial_folder";
    public static final String PREF_INTERSTITIAL_EQUALIZER = "interstitial_equalizer";
    public static final String PREF_INTERSTITIAL_TAG_EDITOR = "interstitial_tag_editor";
    public static final String PREF_INTERSTITIAL_SEARCH_BACK = "interstitial_search_back";
    public static final String PREF_INTERSTITIAL_SETTING_BACK = "interstitial_setting_back";
    public static final String PREF_INTERSTITIAL_THEMES = "interstitial_select_blacklist_back";
    /**
     * The showInterstitials methods below pass each frequency to PreferenceUtil.showInterstitial
     * together with the preference key for the same screen. For example,
     * showInterstitialsLockScreen passes interstitial_lock_screen with 2, and
     * showInterstitialsAppOpening passes interstitial_app_opening with 5.
     */
    public static final int INTERSTITALS_FREQUENCY_APP_OPENING = 5;
    public static final int INTERSTITALS_FREQUENCY_LOCKSCREEN = 2;
    public static final int INTERSTITALS_FREQUENCY_PLAY_QUEUE = 4;
    public static final int INTERSTITALS_FREQUENCY_FOLDER_BACK = 3;
    public static final int INTERSTITALS_FREQUENCY_EQUALIZER = 3;
    public static final int INTERSTITALS_FREQUENCY_TAG_EDITOR = 3;
    public static final int INTERSTITALS_FREQUENCY_SEARCH_CLOSE = 3;
    public static final int INTERSTITALS_FREQUENCY_SETTING_BACK = 3;
    public static final int INTERSTITALS_FREQUENCY_THEMES = 4;

    // Facebook id
    public static final String FAN_BANNER_MAIN_FRAGMENT = "YOUR_FAN_BANNER_MAIN_FRAGMENT_ID";
    public static final String FAN_BANNER_PLAY_QUEUE = "YOUR_FAN_BANNER_PLAY_QUEUE_ID";
    public static final String FAN_BANNER_EQUALIZER = "YOUR_FAN_BANNER_EQUALIZER_ID";
    public static final String FAN_BANNER_PLAYLIST_DETAIL = "YOUR_FAN_BANNER_PLAYLIST_DETAIL_ID";


    public static final String FAN_INTERSTITIAL_APP_OPENING = "YOUR_FAN_INTERSTITIAL_APP_OPENING_ID";
    public static final String FAN_INTERSTITIAL_LOCKSCREEN = "YOUR_FAN_INTERSTITIAL_LOCKSCREEN_ID";
    public static final String FAN_INTERSTITIAL_PLAY_QUEUE = "YOUR_FAN_INTERSTITIAL_PLAY_QUEUE_ID";
    public static final String FAN_INTERSTITIAL_THEMES = "YOUR_FAN_INTERSTITIAL_THEMES_ID";
    public static final String FAN_INTERSTITIAL_THEMES_VIDEO_ADD = "YOUR_FAN_INTERSTITIAL_THEMES_VIDEO_ID";
    public static final String FAN_INTERSTITIAL_EQUALIZER = "YOUR_FAN_INTERSTITIAL_EQUALIZER_ID";


    public static final String MEDIATION_INTERSTITALS_LOCKSCREEN = "YOUR_FAN_MEDIATION_INTERSTITIAL_LOCKSCREEN_ID";

    public static final String FAN_NATIVE_FIRST_SONG = "YOUR_FAN_NATIVE_FIRST_SONG_ID";
    public static final String FAN_NATIVE_PLAY_QUEUE_BOTTOM = "YOUR_FAN_NATIVE_PLAY_QUEUE_BOTTOM_ID";
    public static final String FAN_NATIVE_PLAYLIST_FIRST_SONG = "YOUR_FAN_NATIVE_PLAYLIST_FIRST_SONG_ID";
    public static final String FAN_NATIVE_BANNER_TRACK = "YOUR_FAN_NATIVE_BANNER_TRACK_ID";


    public static final String FAN_NATIVE_SUGGESTED_POSTER = "YOUR_FAN_NATIVE_SUGGESTED_POSTER_ID";
    public static final String FAN_NATIVE_BANNER_SUGGESTED = "YOUR_FAN_NATIVE_BANNER_SUGGESTED_ID";
    public static final String FAN_NATIVE_BANNER_PLAYLIST = "YOUR_FAN_NATIVE_BANNER_PLAYLIST_ID";

    /**
     * Shared instance returned by newInstance. It is built on the first call and reused after
     * that.
     */
    private static AdManager sInstance;
    /**
     * Static, so every AdManager reads and writes the same value. It is true only when the app is
     * not the pro version and PreferenceUtil reports no ad-free launch. It is written by the
     * constructor and by updateIsShowAds.
     */
    private static boolean isShowAd;
    public static final int AD_FREE_LAUNCH_COUNT = 7;

    /**
     * Recomputes the shared static flag on each construction, so building any new instance also
     * changes what the singleton reports.
     */
    public AdManager(Context context) {
        isShowAd = !AppState.isProVersion() && !PreferenceUtil.getInstance(context).isAdFreeLaunch();
    }

    /**
     * Returns the cached instance. The context is used only on the first call, so later calls do
     * not refresh isShowAd; updateIsShowAds does that.
     */
    public static AdManager newInstance(Context context) {
        if (sInstance == null) {
            sInstance = new AdManager(context);
        }
        return sInstance;
    }

    /**
     * Builds a fresh default request with no extra targeting. Every Google banner and native load
     * in this class uses it.
     */
    public AdRequest admobAdRequest(){
        return new AdRequest.Builder().build();
    }

    /**
     * When ads are off this returns null and leaves the container untouched, so callers must
     * handle a null AdView. Otherwise the view gets its size and unit id, is wired to the label,
     * starts loading and is then added to adContainerView. The label keeps whatever visibility the
     * caller set until the first load callback arrives.
     */
    public AdView injectADMOBBanner(Context context, LinearLayout adContainerView, String adId, AdSize adSize, TextView tvRemoveAds) {
        if (isShowAd) {
            AdView adView = new AdView(context);
            adView.setAdSize(adSize);
            adView.setAdUnitId(adId);
            // The label follows the latest load result: it is made visible after a successful load
            // and set to GONE after a failure.
            adView.setAdListener(new AdListener() {
                @Override
                public void onAdFailedToLoad(int i) {
                    if (tvRemoveAds != null) {
                        tvRemoveAds.setVisibility(View.GONE);
                    }
                }

                @Override
                public void onAdLoaded() {
                    if (tvRemoveAds != null) {
                        tvRemoveAds.setVisibility(View.VISIBLE);
                    }

                }
            });
            if (tvRemoveAds != null) {
                // Tapping the label opens the purchase screen and logs an upgrade event. The
                // listener is attached before any load has finished, so the label works as soon as
                // it is visible.
                tvRemoveAds.setOnClickListener(v -> {
                    PurchaseActivity.startActivity(context);
                    Event.logEvent("premium upgrade from remove ads");
                });
            }
            adView.loadAd(admobAdRequest());
            // The banner is appended after any children the container already has, so calling this
            // twice on one container adds two banners.
            adContainerView.addView(adView);
            return adView;
        }
        return null;
    }


    /**
     * Each wrapper below fixes one unit id and the standard AdSize.BANNER size. All of them return
     * null when ads are off, exactly as injectADMOBBanner does.
     */
    public AdView injectADMOBBannerMainFragment(Context context, LinearLayout adContainerView, TextView tvRemoveAds) {
        return injectADMOBBanner(context, adContainerView, ADMOB_BANNNER_MAIN_FRAGMENT, AdSize.BANNER, tvRemoveAds);
    }
    public AdView injectADMOBBannerEqualizer(Context context, LinearLayout adContainerView, TextView tvRemoveAds){
        return injectADMOBBanner(context,adContainerView, ADMOB_BANNNER_EQUALIZER, AdSize.BANNER,tvRemoveAds);
    }
    public AdView injectADMOBBannerTagEditor(Context context, LinearLayout adContainerView, TextView tvRemoveAds){
        return injectADMOBBanner(context,adContainerView, ADMOB_BANNNER_TAG_EDITOR, AdSize.BANNER,tvRemoveAds);
    }
    public AdView injectADMOBBannerSetting(Context context, LinearLayout adContainerView, TextView tvRemoveAds){
        return injectADMOBBanner(context,adContainerView, ADMOB_BANNNER_SETTING, AdSize.BANNER,tvRemoveAds);
    }
    public AdView injectADMOBBannerSearch(Context context, LinearLayout adContainerView, TextView tvRemoveAds){
        return injectADMOBBanner(context,adContainerView, ADMOB_BANNNER_SEARCH, AdSize.BANNER,tvRemoveAds);
    }
    public AdView injectADMOBBannerAlbumDetail(Context context, LinearLayout adContainerView, TextView tvRemoveAds){
        return injectADMOBBanner(context,adContainerView, ADMOB_BANNNER_ALBUM_DETAIL, AdSize.BANNER,tvRemoveAds);
    }
    public AdView injectADMOBBannerArtistDetail(Context context, LinearLayout adContainerView, TextView tvRemoveAds){
        return injectADMOBBanner(context,adContainerView, ADMOB_BANNNER_ARTIST_DETAIL, AdSize.BANNER,tvRemoveAds);
    }
    public AdView injectAdmobDirectory(Context context, LinearLayout adContainerView, TextView tvRemoveAds){
        return injectADMOBBanner(context,adContainerView, ADMOB_BANNNER_DIRECTORY, AdSize.BANNER,tvRemoveAds);
    }
    public AdView injectADMOBBannerGenreDetail(Context context, LinearLayout adContainerView, TextView tvRemoveAds){
        return injectADMOBBanner(context,adContainerView, ADMOB_BANNNER_GENRE_DETAIL, AdSize.BANNER,tvRemoveAds);
    }
    public AdView injectADMOBBannerPlaylistDetail(Context context, LinearLayout adContainerView, TextView tvRemoveAds){
        return injectADMOBBanner(context,adContainerView, ADMOB_BANNNER_PLAYLIST_DETAIL, AdSize.BANNER,tvRemoveAds);
    }
    public AdView injectADMOBBannerSelectMultiple(Context context, LinearLayout adContainerView, TextView tvRemoveAds){
        return injectADMOBBanner(context,adContainerView, ADMOB_BANNNER_SELECT_MULTPLE, AdSize.BANNER,tvRemoveAds);
    }
    public AdView injectADMOBBannerFolderDetail(Context context, LinearLayout adContainerView, TextView tvRemoveAds){
        return injectADMOBBanner(context,adContainerView, ADMOB_BANNNER_FOLDER_DETAIL, AdSize.BANNER,tvRemoveAds);
    }
    public AdView injectADMOBBannerBlacklist(Context context, LinearLayout adContainerView, TextView tvRemoveAds){
        return injectADMOBBanner(context,adContainerView, ADMOB_BANNNER_BLACKLIST, AdSize.BANNER,tvRemoveAds);
    }

    /**
     * Same contract as injectADMOBBanner, but for the com.facebook.ads banner at the fixed
     * 50dp-high size: it returns null when ads are off, otherwise a view already added to the
     * container. Here the view is added before the listener is set and the load starts, so the
     * empty banner is in the layout while it loads.
     */
    public com.facebook.ads.AdView injectFANBanner(Context context, LinearLayout adContainerView, String adId, TextView tvRemoveAds) {
        if (isShowAd) {
            com.facebook.ads.AdView adView = new com.facebook.ads.AdView(context, adId, com.facebook.ads.AdSize.BANNER_HEIGHT_50);
            adContainerView.addView(adView);
            // Only load success and load error change the label. Any other callbacks keep
            // BeatsFbAdListener's behaviour.
            adView.setAdListener(new BeatsFbAdListener() {
                @Override
                public void onAdLoaded(Ad ad) {
                    if (tvRemoveAds != null) {
                        tvRemoveAds.setVisibility(View.VISIBLE);
                    }
                }

                @Override
                public void onError(Ad ad, AdError adError) {
                    if (tvRemoveAds != null) {
                        tvRemoveAds.setVisibility(View.GONE);
                    }
                }
            });
            adView.loadAd();
            if (tvRemoveAds != null) {
                tvRemoveAds.setOnClickListener(v -> {
                    PurchaseActivity.startActivity(context);
                    Event.logEvent("Premium upgrade from remove ads");
                });
            }
            return adView;
        }
        return null;
    }

    /**
     * Wrappers that pick a FAN banner unit id per screen and forward to injectFANBanner.
     */
    public com.facebook.ads.AdView injectBannerMainFragment(Context context, LinearLayout adContainerView, TextView tvRemoveAds) {
        return injectFANBanner(context, adContainerView, FAN_BANNER_MAIN_FRAGMENT, tvRemoveAds);
    }

    public com.facebook.ads.AdView injectFANBannerPlayQueue(Context context, LinearLayout adContainerView, TextView tvRemoveAds) {
        return injectFANBanner(context, adContainerView, FAN_BANNER_PLAY_QUEUE, tvRemoveAds);
    }

    public com.facebook.ads.AdView injectFANBannerEqualizer(Context context, LinearLayout adContainerView, TextView tvRemoveAds) {
        return injectFANBanner(context, adContainerView, FAN_BANNER_EQUALIZER, tvRemoveAds);
    }

    public com.facebook.ads.AdView injectFANBannerPlaylistDetail(Context context, LinearLayout adContainerView, TextView tvRemoveAds) {
        return injectFANBanner(context, adContainerView, FAN_BANNER_PLAYLIST_DETAIL, tvRemoveAds);
    }


    /**
     * Reports the shared flag as last computed; it does not re-read the preferences.
     */
    public boolean isShowAd() {
        return isShowAd;
    }

    /**
     * Re-evaluates the flag from the current pro status and ad-free-launch preference, so later
     * inject, load and show calls see the new value. Of the show methods, only
     * showInterstitialsAppOpening calls this itself.
     */
    public void updateIsShowAds(Context context) {
        isShowAd = !AppState.isProVersion() && !PreferenceUtil.getInstance(context).isAdFreeLaunch();
    }


    //-------------------------------native Ad list--------------------
    public void populateAdmobNativeList(Activity activity, UnifiedNativeAd nativeAd, UnifiedNativeAdView adView) {
        // Set other ad assets.
        adView.setHeadlineView(adView.findViewById(R.id.ad_headline));
        // Binds the layout's child views to the ad's asset slots. The adView passed in must
        // contain these ids, with TextViews for headline, body and call-to-action and an ImageView
        // for the icon, or the casts below fail.
        adView.setBodyView(adView.findViewById(R.id.ad_body));
        adView.setCallToActionView(adView.findViewById(R.id.ad_call_to_action));
        adView.setIconView(adView.findViewById(R.id.ad_app_icon));
        // These assets aren't guaranteed to be in every UnifiedNativeAd, so it's important to
        // check before trying to display them.
        if (nativeAd.getIcon() == null) {
            // A missing icon collapses its slot with GONE instead of leaving an empty ImageView in
            // place.
            adView.getIconView().setVisibility(View.GONE);
        } else {
            ((ImageView) adView.getIconView()).setImageDrawable(nativeAd.getIcon().getDrawable());
        }

        ((TextView) adView.getHeadlineView()).setText(nativeAd.getHeadline());
        // A null body leaves the body view with whatever text the layout already had; the
        // headline, by contrast, is always set.
        if (nativeAd.getBody() != null) {
            ((TextView) adView.getBodyView()).setText(nativeAd.getBody());
        }
        // The call-to-action gets its text and the theme's accent colour only when the ad supplies
        // one.
        if (nativeAd.getCallToAction() != null) {
            ((TextView) adView.getCallToActionView()).setText(nativeAd.getCallToAction());
            ((TextView) adView.getCallToActionView()).setTextColor(ThemeStore.accentColor(activity));
        }

        // Assign native ad object to the native view.
        adView.setNativeAd(nativeAd);
    }

    /**
     * Loads one Google unified native ad for the given unit id. When the ad arrives, it inflates
     * the layout, fills it and replaces whatever the holder contained. It does nothing when ads
     * are off, and the root view of the layout must be a UnifiedNativeAdView or the cast in the
     * callback fails.
     */
    public void populateAdmobNativeListAd(Activity activity, LinearLayout adHolder, @LayoutRes int layout, String admobId) {
        if (isShowAd()) {
            AdLoader adLoader = new AdLoader.Builder(activity, admobId)
                    .forUnifiedNativeAd(new UnifiedNativeAd.OnUnifiedNativeAdLoadedListener() {

                        @Override
                        public void onUnifiedNativeAdLoaded(UnifiedNativeAd nativeAd) {
                            // Inflated with a null parent, so the root's XML layout parameters are
                            // not applied. The view takes the holder's default parameters when it
                            // is added.
                            UnifiedNativeAdView adView = (UnifiedNativeAdView) activity.getLayoutInflater().inflate(layout, null);
                            populateAdmobNativeList(activity, nativeAd, adView);
                            // Clearing the holder first means a second load into the same holder
                            // replaces the earlier ad instead of stacking under it.
                            adHolder.removeAllViews();
                            adHolder.addView(adView);

                        }
                    })
                    .withNativeAdOptions(new NativeAdOptions.Builder()
                            .setAdChoicesPlacement(NativeAdOptions.ADCHOICES_TOP_RIGHT)
                            .build())
                    .withAdListener(new AdListener() {
                        // Failures are ignored. The holder keeps its current content and no retry
                        // is made.
                        @Override
                        public void onAdFailedToLoad(int errorCode) {
                        }
                    })
                    .build();
            adLoader.loadAd(admobAdRequest());

        }
    }


    /**
     * Both list entry points inflate the same item layout and differ only in unit id.
     */
    public void populateAdmobNativePlaylist(Activity activity, LinearLayout adHolder) {
        populateAdmobNativeListAd(activity, adHolder, R.layout.item_admob_native_list, ADMOB_NATIVE_PLAYLIST);
    }

    public void populateAdmobNativeSuggested(Activity activity, LinearLayout adHolder) {
        populateAdmobNativeListAd(activity, adHolder, R.layout.item_admob_native_list, ADMOB_NATIVE_SUGGESTED);
    }

    /**
     * Counterpart of populateAdmobNativeListAd for the com.facebook.ads native banner. It creates
     * a NativeBannerAd for the id and hands it to injectFanNativeBannerView when it loads. Unlike
     * the Google path, the holder is not cleared, so each successful load into an attached holder
     * appends another view.
     */
    private void loadFanNativeBanner(Activity activity, LinearLayout adHolder, @LayoutRes int layout, String fanID) {
        if (isShowAd()) {
            NativeBannerAd nativeAd = new NativeBannerAd(activity, fanID);
            nativeAd.setAdListener(new BeatsNativeAdListener() {
                @Override
                public void onAdLoaded(Ad ad) {
                    // Returns early only when the callback's ad differs from this one and no
                    // holder was given; in every other case the view is built.
                    if (nativeAd == null || (nativeAd != ad && adHolder == null)) {
                        return;
                    }
                    injectFanNativeBannerView(nativeAd, activity, layout, adHolder);
                }
            });
            nativeAd.loadAd();
        }
    }

    /**
     * Public entry points that pass the caller's layout with the playlist or suggested native
     * banner id. That layout must meet the id requirements of injectFanNativeBannerView.
     */
    public void loadPlaylistAd(Activity activity, LinearLayout adContainer, @LayoutRes int layout) {
            loadFanNativeBanner(activity, adContainer, layout, FAN_NATIVE_BANNER_PLAYLIST);
    }

    public void loadSuggestedAd(Activity activity, LinearLayout adContainer, @LayoutRes int layout) {

        loadFanNativeBanner(activity, adContainer, layout, FAN_NATIVE_BANNER_SUGGESTED);

    }

    /**
     * The inflated layout must contain every id looked up below, with matching view types, or a
     * cast or null dereference fails.
     */
    public void injectFanNativeBannerView(NativeBannerAd nativeAd, Activity activity, @LayoutRes int layout, LinearLayout nativeAdLayout) {
        // Inflated without attaching to a parent. It is added to nativeAdLayout further down, and
        // only if that layout has a parent.
        View adView = LayoutInflater.from(activity).inflate(layout, null, false);
        LinearLayout adChoicesContainer = adView.findViewById(R.id.container);
        AdIconView nativeAdIcon = adView.findViewById(R.id.image_icon);
        TextView nativeAdTitle = adView.findViewById(R.id.title);
        TextView nativeAdBody = adView.findViewById(R.id.text);
        TextView nativeAdCallToAction = adView.findViewById(R.id.native_ad_call_to_action);
        RelativeLayout adChoicesHolder = adView.findViewById(R.id.ad_choices);
        TextView sponsoredLabel = adView.findViewById(R.id.sponsored_label);
        ImageView ivRemoveAds = adView.findViewById(R.id.iv_remove_ads);
        // Unregister last ad
        nativeAd.unregisterView();
        // Setting the Text
        nativeAdTitle.setText(nativeAd.getAdHeadline());
        nativeAdBody.setText(nativeAd.getAdBodyText());
        // Create a AdChoicesView
        adChoicesHolder.removeAllViews();
        // The AdChoices holder is cleared first so a fresh AdChoicesView for this ad is its only
        // child.
        AdChoicesView adChoicesView = new AdChoicesView(activity, nativeAd, true);
        adChoicesHolder.addView(adChoicesView);
        nativeAdCallToAction.setText(nativeAd.getAdCallToAction());

        //Important: Please register all views which are clickable in your ad unit. Registering a
        // view means it should be functional and when that view is clicked, then FAN SDK
        //will handle the click and open landing page. During development, you can use the
        // “Debug Panel” and look out for clickable areas.
        // adding all the clickable elements
        List<View> clickable = new ArrayList<>();
        // Every view in this list is registered with the SDK as clickable. ivRemoveAds is not in
        // the list, so its taps go only to the local listener set below.
        clickable.add(nativeAdIcon);
        clickable.add(nativeAdTitle);
        clickable.add(nativeAdBody);
        clickable.add(sponsoredLabel);
        clickable.add(nativeAdCallToAction);
        clickable.add(adChoicesContainer);
        // Registers adView as the interaction root with nativeAdIcon as the icon view. This
        // happens after the texts are set and after unregisterView was called on the same ad
        // earlier in this method.
        nativeAd.registerViewForInteraction(adView, nativeAdIcon, clickable);
        nativeAdCallToAction.setTextColor(ThemeStore.accentColor(activity));
        // Tapping the remove-ads icon removes this ad view and hides the whole holder. Unlike the
        // banner labels, it does not open the purchase screen.
        ivRemoveAds.setOnClickListener(v -> {
            nativeAdLayout.removeView(adView);
            nativeAdLayout.setVisibility(View.GONE);
        });
        if (nativeAdLayout != null) {
            // The view is added only when the holder has a parent, so a detached holder gets the
            // background colour below but no ad view.
            if (nativeAdLayout.getParent() != null) {
                nativeAdLayout.addView(adView);
            }
        }
        // The translucent background is applied to the holder on every call, including when the
        // view was not added.
        nativeAdLayout.setBackgroundColor(ContextCompat.getColor(activity, R.color.white_transparent_11));
    }


    /**
     * Refreshes the shared flag first, so the app-opening decision reflects the pro status and
     * ad-free-launch preference as they are now, not as they were when the singleton was built.
     * Because && short-circuits, PreferenceUtil.showInterstitial is not called at all when ads are
     * off.
     */
    public boolean showInterstitialsAppOpening(Context context) {
        updateIsShowAds(context);
        return isShowAd && PreferenceUtil.getInstance(context).showInterstitial(PREF_INTERSTITIAL_APP_OPENING, INTERSTITALS_FREQUENCY_APP_OPENING);
    }

    /**
     * Unlike the app-opening check, this and the methods below use isShowAd as last computed,
     * without refreshing it. Each passes its own key and frequency; here that is the lock-screen
     * key with 2.
     */
    public boolean showInterstitialsLockScreen(Context context) {
        return isShowAd && PreferenceUtil.getInstance(context).showInterstitial(PREF_INTERSTITIAL_LOCKSCREEN, INTERSTITALS_FREQUENCY_LOCKSCREEN);
    }

    public boolean showInterstitialsPlayQueue(Context context) {
        return isShowAd && PreferenceUtil.getInstance(context).showInterstitial(PREF_INTERSTITIAL_PLAY_QUEUE, INTERSTITALS_FREQUENCY_PLAY_QUEUE);
    }

    /**
     * Pairs the folder key with INTERSTITALS_FREQUENCY_FOLDER_BACK, which is 3.
     */
    public boolean showInterstitialsFolder(Context context) {
        return isShowAd && PreferenceUtil.getInstance(context).showInterstitial(PREF_INTERSTITIAL_FOLDER, INTERSTITALS_FREQUENCY_FOLDER_BACK);
    }

    public boolean showInterstitialsEq(Context context) {
        return isShowAd && PreferenceUtil.getInstance(context).showInterstitial(PREF_INTERSTITIAL_EQUALIZER, INTERSTITALS_FREQUENCY_EQUALIZER);
    }

    public boolean showInterstitialsTagEditor(Context context) {
        return isShowAd && PreferenceUtil.getInstance(context).showInterstitial(PREF_INTERSTITIAL_TAG_EDITOR, INTERSTITALS_FREQUENCY_TAG_EDITOR);
    }

    public boolean showInterstitialsSearchClose(Context context) {
        return isShowAd && PreferenceUtil.getInstance(context).showInterstitial(PREF_INTERSTITIAL_SEARCH_BACK, INTERSTITALS_FREQUENCY_SEARCH_CLOSE);
    }

    public boolean showInterstitialsSettingBack(Context context) {
        return isShowAd && PreferenceUtil.getInstance(context).showInterstitial(PREF_INTERSTITIAL_SETTING_BACK, INTERSTITALS_FREQUENCY_SETTING_BACK);
    }
    /**
     * Pairs PREF_INTERSTITIAL_THEMES with INTERSTITALS_FREQUENCY_THEMES, which is 4.
     */
    public boolean showInterstitialsThemes(Context context) {
        return isShowAd && PreferenceUtil.getInstance(context).showInterstitial(PREF_INTERSTITIAL_THEMES, INTERSTITALS_FREQUENCY_THEMES);
    }

}
