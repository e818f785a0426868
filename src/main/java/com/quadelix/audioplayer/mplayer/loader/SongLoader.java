/*
 * Builds MediaStore audio queries that keep only music with a non-empty title, and turns each
 * cursor row into a Song. getAllSongs and the title search both go through makeSongCursor, which
 * prefixes the base filter and sorts by title. Both then go through getSongs(Cursor), which
 * PlaylistSongLoader also reuses with its own projection.
 */
package com.quadelix.audioplayer.mplayer.loader;

import android.content.Context;
import android.database.Cursor;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.quadelix.audioplayer.mplayer.model.Song;

import java.util.ArrayList;

/**
 * Reads the device's music from MediaStore, sorted by title.
 */
public class SongLoader {
    /**
     * Always part of the selection; makeSongCursor ANDs any extra condition onto it.
     */
    private static final String BASE_SELECTION = MediaStore.Audio.AudioColumns.IS_MUSIC + "=1 AND " + MediaStore.Audio.AudioColumns.TITLE + " != ''";
    /**
     * Column order matters, because getSongs reads indexes 0, 1 and 2 as id, title and artist.
     */
    static final String[] PROJECTION = {MediaStore.Audio.AudioColumns._ID, MediaStore.Audio.AudioColumns.TITLE, MediaStore.Audio.AudioColumns.ARTIST};

    @NonNull
    public static ArrayList<Song> getAllSongs(@NonNull Context context) {
        return getSongs(makeSongCursor(context, null, null));
    }

    /**
     * The songs whose title contains the query; the query goes in as a selection argument.
     */
    @NonNull
    public static ArrayList<Song> getSongs(@NonNull Context context, String query) {
        // Example: the query love becomes the argument %love%, matching any title that contains
        // love.
        return getSongs(makeSongCursor(context, MediaStore.Audio.AudioColumns.TITLE + " LIKE ?", new String[]{"%" + query + "%"}));
    }

    /**
     * Reads id, title and artist, in that column order, and closes the cursor.
     */
    @NonNull
    static ArrayList<Song> getSongs(@Nullable Cursor cursor) {
        ArrayList<Song> songs = new ArrayList<>();
        // The resolver can return null; the result is then an empty list rather than null.
        if (cursor != null) {
            while (cursor.moveToNext()) {
                songs.add(new Song(cursor.getLong(0), cursor.getString(1), cursor.getString(2)));
            }
            cursor.close();
        }
        return songs;
    }

    @Nullable
    private static Cursor makeSongCursor(@NonNull Context context, @Nullable String selection, String[] selectionValues) {
        // Example: the selection title LIKE ? becomes is_music=1 AND title != '' AND title LIKE ?,
        // and the placeholder is filled from selectionValues.
        selection = selection == null ? BASE_SELECTION : BASE_SELECTION + " AND " + selection;
        return context.getContentResolver().query(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI,
                PROJECTION, selection, selectionValues, MediaStore.Audio.AudioColumns.TITLE);
    }
}
