/*
 * Stand-in for the device's media library (MediaStore's provider, authority "media"), over an
 * SQLite database in memory: the songs, the playlists and their members that the app's loaders
 * and PlaylistsUtil read and write. The app does not declare it; the start and the tests register
 * it with Robolectric, as the device would hold it.
 */
package com.android.providers.media;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.UriMatcher;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.net.Uri;

public class MediaProvider extends ContentProvider {
    private static final int AUDIO = 1;
    private static final int PLAYLISTS = 2;
    private static final int MEMBERS = 3;
    private static final UriMatcher uriMatcher = new UriMatcher(UriMatcher.NO_MATCH);

    static {
        uriMatcher.addURI("media", "external/audio/media", AUDIO);
        uriMatcher.addURI("media", "external/audio/playlists", PLAYLISTS);
        uriMatcher.addURI("media", "external/audio/playlists/#/members", MEMBERS);
    }

    private SQLiteOpenHelper helper;

    @Override
    public boolean onCreate() {
        // A null database name makes SQLiteOpenHelper keep the tables in memory, so each provider
        // instance starts empty, unlike the device's media library, which persists on storage.
        helper = new SQLiteOpenHelper(getContext(), null, null, 1) {
            @Override
            public void onCreate(SQLiteDatabase db) {
                db.execSQL("CREATE TABLE audio (_id INTEGER PRIMARY KEY, title TEXT, artist TEXT, is_music INTEGER DEFAULT 1)");
                db.execSQL("CREATE TABLE playlists (_id INTEGER PRIMARY KEY, name TEXT)");
                db.execSQL("CREATE TABLE audio_playlists_map (_id INTEGER PRIMARY KEY, playlist_id INTEGER, audio_id INTEGER, play_order INTEGER)");
                db.execSQL("CREATE VIEW members AS SELECT map._id AS _id, playlist_id, audio_id, play_order, title, artist, is_music"
                        + " FROM audio_playlists_map map JOIN audio ON audio._id = map.audio_id");
            }

            @Override
            public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            }
        };
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        switch (uriMatcher.match(uri)) {
            case AUDIO:
                return helper.getReadableDatabase().query("audio", projection, selection, selectionArgs, null, null, sortOrder);
            case MEMBERS:
                String[] args = new String[selectionArgs == null ? 1 : selectionArgs.length + 1];
                args[0] = uri.getPathSegments().get(3);
                if (selectionArgs != null) {
                    System.arraycopy(selectionArgs, 0, args, 1, selectionArgs.length);
                }
                String where = "playlist_id = ?" + (selection == null ? "" : " AND (" + selection + ")");
                return helper.getReadableDatabase().query("members", projection, where, args, null, null, sortOrder);
            default:
                throw new IllegalArgumentException("Unknown uri " + uri);
        }
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        String table;
        switch (uriMatcher.match(uri)) {
            case AUDIO:
                table = "audio";
                break;
            case PLAYLISTS:
                table = "playlists";
                break;
            case MEMBERS:
                table = "audio_playlists_map";
                values = new ContentValues(values);
                values.put("playlist_id", Long.parseLong(uri.getPathSegments().get(3)));
                break;
            default:
                throw new IllegalArgumentException("Unknown uri " + uri);
        }
        return ContentUris.withAppendedId(uri, helper.getWritableDatabase().insert(table, null, values));
    }

    @Override
    public String getType(Uri uri) {
        // Returns null for every URI, whereas the platform's media provider reports a MIME type
        // for audio and playlist URIs.
        return null;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        // Delete here and update below both throw, whereas the platform's provider removes or
        // changes the matching rows.
        throw new UnsupportedOperationException("The media stand-in deletes nothing");
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        throw new UnsupportedOperationException("The media stand-in updates nothing");
    }
}
