/*
 * Adds songs to a MediaStore playlist. It reads the current highest play order and numbers the new
 * members consecutively after it. It then inserts them all in one bulk call and can show the
 * inserted count in a toast.
 */
package com.quadelix.audioplayer.mplayer.util;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.widget.Toast;

import com.quadelix.audioplayer.mplayer.R;
import com.quadelix.audioplayer.mplayer.model.Song;

import java.util.List;

public class PlaylistsUtil {

    /**
     * Appends the songs to the playlist's members in MediaStore, after its last play order.
     */
    public static void addToPlaylist(@NonNull Context context, @NonNull List<Song> songs, long playlistId, boolean showToast) {
        ContentResolver resolver = context.getContentResolver();
        Uri uri = MediaStore.Audio.Playlists.Members.getContentUri("external", playlistId);
        int base = 0;
        // Example: existing play orders 0 to 4 give a max of 4, so base is 5 and three new songs
        // get orders 5, 6 and 7.
        Cursor cursor = resolver.query(uri, new String[]{"max(" + MediaStore.Audio.Playlists.Members.PLAY_ORDER + ")"}, null, null, null);
        if (cursor != null) {
            // When the cursor is null or has no row, numbering starts at 0.
            if (cursor.moveToFirst()) {
                base = cursor.getInt(0) + 1;
            }
            cursor.close();
        }
        ContentValues[] values = new ContentValues[songs.size()];
        for (int i = 0; i < values.length; i++) {
            values[i] = new ContentValues();
            values[i].put(MediaStore.Audio.Playlists.Members.PLAY_ORDER, base + i);
            values[i].put(MediaStore.Audio.Playlists.Members.AUDIO_ID, songs.get(i).id);
        }
        // The toast reports the count bulkInsert returns, not songs.size().
        int inserted = resolver.bulkInsert(uri, values);
        if (showToast) {
            Toast.makeText(context, context.getString(R.string.inserted_x_songs_into_playlist, inserted), Toast.LENGTH_SHORT).show();
        }
    }
}
