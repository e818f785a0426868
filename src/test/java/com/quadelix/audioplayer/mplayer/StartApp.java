package com.quadelix.audioplayer.mplayer;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import com.appsflyer.adx.ads.MonsterAdListener;
import com.appsflyer.adx.ads.MonsterInterstitialAd;
import com.appsflyer.adx.ads.MonsterNativeAdView;
import com.quadelix.audioplayer.mplayer.activities.AddMultipleActivity;
import com.quadelix.audioplayer.mplayer.adapters.AddMultipleAdapter;
import com.quadelix.audioplayer.mplayer.model.Playlist;
import com.quadelix.audioplayer.mplayer.model.Song;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The start, run in the Robolectric host by `mvn test -Dtest=StartApp` and not part of the test
 * run: it does the host's part and no more. It fills the media library, opens the song picker as a
 * playlist's "add songs" button and the ringtone menu would, and loads the ad library's
 * interstitial and native ad from the shipped config, printing what each one shows or tells.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void start() {
        Context context = RuntimeEnvironment.getApplication();
        Host.installMediaLibrary();
        long blueTrain = Host.addSong(context, "Blue Train", "John Coltrane");
        Host.addSong(context, "So What", "Miles Davis");
        Host.addSong(context, "Take Five", "Dave Brubeck");
        long playlistId = Host.addPlaylist(context, "Road trip", blueTrain);

        show("Add songs to the playlist \"Road trip\" (holds Blue Train):", new Intent(context, AddMultipleActivity.class)
                .putExtra(AddMultipleActivity.EXTRA_PLAYLIST, new Playlist(playlistId, "Road trip")));
        show("Pick a track for the ringtone cutter:", new Intent(context, AddMultipleActivity.class)
                .putExtra(AddMultipleActivity.IS_RINGTONE, true));

        MonsterInterstitialAd interstitialAd = new MonsterInterstitialAd(context);
        interstitialAd.setMonsterAdListener(listener("MonsterInterstitialAd"));
        interstitialAd.loadAd();
        MonsterNativeAdView nativeAdView = new MonsterNativeAdView(context);
        nativeAdView.setAdListener(listener("MonsterNativeAdView"));
        nativeAdView.loadAd();
        Host.idle();
    }

    private static void show(String title, Intent intent) {
        AddMultipleActivity activity = Robolectric.buildActivity(AddMultipleActivity.class, intent).setup().get();
        AddMultipleAdapter adapter = (AddMultipleAdapter) ((RecyclerView) activity.findViewById(R.id.recycler_view)).getAdapter();
        Host.waitUntil(() -> adapter.getItemCount() > 0);
        System.out.println(title + " the screen \"" + activity.getSupportActionBar().getTitle() + "\" lists:");
        for (Song song : adapter.getDataSet()) {
            System.out.println("  " + song.title + " - " + song.artistName);
        }
    }

    private static MonsterAdListener listener(String name) {
        return new MonsterAdListener() {
            @Override
            public void onAdLoaded() {
                System.out.println(name + ": onAdLoaded");
            }

            @Override
            public void onAdError() {
                System.out.println(name + ": onAdError");
            }
        };
    }
}
