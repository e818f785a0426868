/*
 * Holds the test helpers shared by the Robolectric tests and StartApp. installMediaLibrary
 * registers MediaProvider under the "media" authority, and it needs to run before addSong or
 * addPlaylist, because their inserts go through the content resolver to that provider. idle and
 * waitUntil run the main looper so that posted callbacks finish before assertions read state.
 */
package com.quadelix.audioplayer.mplayer;

import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.os.Looper;
import android.provider.MediaStore;

import com.android.providers.media.MediaProvider;

import org.robolectric.Robolectric;

import java.util.function.BooleanSupplier;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * The host's part, for the tests and the start: the device's media library, and the main looper
 * run until the app's background work and posted callbacks have answered.
 */
public final class Host {
    private Host() {
    }

    public static void installMediaLibrary() {
        Robolectric.setupContentProvider(MediaProvider.class, "media");
    }

    public static long addSong(Context context, String title, String artist) {
        ContentValues values = new ContentValues();
        values.put(MediaStore.Audio.AudioColumns.TITLE, title);
        values.put(MediaStore.Audio.AudioColumns.ARTIST, artist);
        // parseId reads the last path segment of the URI returned by the insert, which is the new
        // row's id.
        return ContentUris.parseId(context.getContentResolver().insert(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, values));
    }

    public static long addPlaylist(Context context, String name, long... songIds) {
        ContentValues values = new ContentValues();
        values.put(MediaStore.Audio.Playlists.NAME, name);
        long id = ContentUris.parseId(context.getContentResolver().insert(MediaStore.Audio.Playlists.EXTERNAL_CONTENT_URI, values));
        // Members get play_order values in argument order: for songIds {7, 9}, song 7 gets 0 and
        // song 9 gets 1.
        for (int i = 0; i < songIds.length; i++) {
            values = new ContentValues();
            values.put(MediaStore.Audio.Playlists.Members.AUDIO_ID, songIds[i]);
            values.put(MediaStore.Audio.Playlists.Members.PLAY_ORDER, i);
            // The members URI carries the playlist id in its path, and the provider takes
            // playlist_id from there, so the values hold only the song and its order.
            context.getContentResolver().insert(MediaStore.Audio.Playlists.Members.getContentUri("external", id), values);
        }
        return id;
    }

    public static void idle() {
        // Runs the tasks already due on the main looper. Anything another thread posts after this
        // returns is left waiting, which is why waitUntil loops.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Runs the main looper until the condition holds, for at most ten seconds.
     */
    public static void waitUntil(BooleanSupplier condition) {
        // Each turn idles, tests the condition, then sleeps 10 ms so background threads have time
        // to post their results.
        for (long end = System.currentTimeMillis() + 10000; System.currentTimeMillis() < end; ) {
            idle();
            if (condition.getAsBoolean()) {
                return;
            }
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                // Turns an interrupt into a test failure rather than ignoring it.
                throw new AssertionError(e);
            }
        }
        fail("Timed out waiting");
    }
}
