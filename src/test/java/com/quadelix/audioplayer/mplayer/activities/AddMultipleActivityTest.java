/*
 * Drives AddMultipleActivity over a media library of three songs and a playlist that holds the
 * second of them. In playlist mode the screen lists the songs not yet in the playlist. While
 * anything is selected, by row or through select_all, it shows a bottom bar with a counter, and
 * done adds the selection and finishes with RESULT_OK. In ringtone mode a tapped row is passed
 * straight to an ACTION_EDIT activity. start() polls until the adapter has rows, because the songs
 * are listed only after setup returns.
 */
package com.quadelix.audioplayer.mplayer.activities;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.provider.MediaStore;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SearchView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.TextView;

import com.quadelix.audioplayer.mplayer.Host;
import com.quadelix.audioplayer.mplayer.R;
import com.quadelix.audioplayer.mplayer.adapters.AddMultipleAdapter;
import com.quadelix.audioplayer.mplayer.loader.PlaylistSongLoader;
import com.quadelix.audioplayer.mplayer.model.Playlist;
import com.quadelix.audioplayer.mplayer.model.Song;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class AddMultipleActivityTest {
    private Context context;
    private long blueTrain;
    private long playlistId;

    @Before
    public void setUp() {
        context = RuntimeEnvironment.getApplication();
        Host.installMediaLibrary();
        blueTrain = Host.addSong(context, "Blue Train", "John Coltrane");
        long soWhat = Host.addSong(context, "So What", "Miles Davis");
        Host.addSong(context, "Take Five", "Dave Brubeck");
        // Only the second song is a member, so playlist mode is expected to list the first and
        // third.
        playlistId = Host.addPlaylist(context, "Favourites", soWhat);
    }

    private AddMultipleActivity start(Intent intent) {
        AddMultipleActivity activity = Robolectric.buildActivity(AddMultipleActivity.class, intent).setup().get();
        Host.waitUntil(() -> adapter(activity).getItemCount() > 0);
        return activity;
    }

    private AddMultipleActivity startForPlaylist() {
        return start(new Intent(context, AddMultipleActivity.class)
                .putExtra(AddMultipleActivity.EXTRA_PLAYLIST, new Playlist(playlistId, "Favourites")));
    }

    private static AddMultipleAdapter adapter(Activity activity) {
        return (AddMultipleAdapter) ((RecyclerView) activity.findViewById(R.id.recycler_view)).getAdapter();
    }

    private static List<String> titles(List<Song> songs) {
        List<String> titles = new ArrayList<>();
        for (Song song : songs) {
            titles.add(song.title);
        }
        return titles;
    }

    private static void tapRow(Activity activity, int position) {
        RecyclerView recyclerView = activity.findViewById(R.id.recycler_view);
        // findViewHolderForAdapterPosition gives null for a row that is not laid out, so this
        // relies on the list being laid out before the tap.
        recyclerView.findViewHolderForAdapterPosition(position).itemView.performClick();
        Host.idle();
    }

    private static void tap(Activity activity, int id) {
        activity.findViewById(id).performClick();
        Host.idle();
    }

    @Test
    public void addsTheSelectedSongsToThePlaylist() {
        AddMultipleActivity activity = startForPlaylist();
        assertEquals(Arrays.asList("Blue Train", "Take Five"), titles(adapter(activity).getDataSet()));

        tapRow(activity, 0);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.bottom_bar).getVisibility());
        // The counter is expected to read exactly "1 selected" for one chosen row.
        assertEquals("1 selected", ((TextView) activity.findViewById(R.id.tv_counter)).getText().toString());
        tap(activity, R.id.cv_done);

        ShadowActivity shadow = shadowOf(activity);
        assertEquals(Activity.RESULT_OK, shadow.getResultCode());
        assertTrue(shadow.getResultIntent().getBooleanExtra(AddMultipleActivity.PLAYLIST_REFRESH, false));
        assertTrue(activity.isFinishing());
        // The added song goes after the existing member, so the playlist reads the old member
        // first.
        assertEquals(Arrays.asList("So What", "Blue Train"), titles(PlaylistSongLoader.getSongList(context, playlistId)));
    }

    @Test
    public void searchNarrowsAndSelectAllTogglesEverySongListed() {
        AddMultipleActivity activity = startForPlaylist();
        ((SearchView) activity.findViewById(R.id.search_view)).setQuery("five", false);
        Host.waitUntil(() -> adapter(activity).getItemCount() == 1);
        assertEquals(Arrays.asList("Take Five"), titles(adapter(activity).getDataSet()));

        // select_all acts only on the rows the search left, so the selection holds just the one
        // filtered song.
        tap(activity, R.id.select_all);
        assertTrue(((CheckBox) activity.findViewById(R.id.select_all_checkbox)).isChecked());
        assertEquals(Arrays.asList("Take Five"), titles(adapter(activity).getDataSetSelected()));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.bottom_bar).getVisibility());

        // A second tap clears the selection, and with nothing selected the bottom bar is hidden.
        tap(activity, R.id.select_all);
        assertTrue(adapter(activity).getDataSetSelected().isEmpty());
        assertEquals(View.GONE, activity.findViewById(R.id.bottom_bar).getVisibility());

        tap(activity, R.id.cv_done);
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        // Done with nothing selected still gives RESULT_OK, but PLAYLIST_REFRESH must be false.
        // The default of true makes a missing extra fail the check, and the playlist stays as it
        // was.
        assertFalse(shadowOf(activity).getResultIntent().getBooleanExtra(AddMultipleActivity.PLAYLIST_REFRESH, true));
        assertEquals(Arrays.asList("So What"), titles(PlaylistSongLoader.getSongList(context, playlistId)));
    }

    @Test
    public void ringtoneModeHandsTheTappedSongToTheCutter() {
        AddMultipleActivity activity = start(new Intent(context, AddMultipleActivity.class)
                .putExtra(AddMultipleActivity.IS_RINGTONE, true));
        // With no playlist to exclude, all three songs are listed, and select_all is hidden in
        // this mode.
        assertEquals(Arrays.asList("Blue Train", "So What", "Take Five"), titles(adapter(activity).getDataSet()));
        assertEquals(View.GONE, activity.findViewById(R.id.select_all).getVisibility());

        tapRow(activity, 0);
        Intent cutter = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_EDIT, cutter.getAction());
        // The edit intent's data is the song's content URI: EXTERNAL_CONTENT_URI with the song id
        // appended as one path segment.
        assertEquals(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI.buildUpon().appendPath(String.valueOf(blueTrain)).build(), cutter.getData());
        // The tap passes the song on without marking it selected.
        assertTrue(adapter(activity).getDataSetSelected().isEmpty());

        Toolbar toolbar = activity.findViewById(R.id.toolbar);
        // Clicks each ImageButton in the toolbar, among them its navigation button; afterwards the
        // activity must be finishing.
        for (int i = 0; i < toolbar.getChildCount(); i++) {
            if (toolbar.getChildAt(i) instanceof ImageButton) {
                toolbar.getChildAt(i).performClick();
            }
        }
        assertTrue(activity.isFinishing());
    }
}
