/*
 * Queries a playlist's member table ordered by play order and reuses SongLoader's projection and
 * cursor reader to build the songs.
 */
package com.quadelix.audioplayer.mplayer.loader;

import android.content.Context;
import android.provider.MediaStore;
import android.support.annotation.NonNull;

import com.quadelix.audioplayer.mplayer.model.Song;

import java.util.ArrayList;

/**
 * Reads a playlist's songs from MediaStore, in play order.
 */
public class PlaylistSongLoader {

    @NonNull
    public static ArrayList<Song> getSongList(@NonNull Context context, long playlistId) {
        // The shared PROJECTION is cloned so it stays unchanged. Only the first column is swapped
        // to the member's audio id, keeping the id, title, artist order that getSongs reads by
        // index.
        String[] projection = SongLoader.PROJECTION.clone();
        projection[0] = MediaStore.Audio.Playlists.Members.AUDIO_ID;
        return SongLoader.getSongs(context.getContentResolver().query(
                MediaStore.Audio.Playlists.Members.getContentUri("external", playlistId), projection,
                null, null, MediaStore.Audio.Playlists.Members.DEFAULT_SORT_ORDER));
    }
}
