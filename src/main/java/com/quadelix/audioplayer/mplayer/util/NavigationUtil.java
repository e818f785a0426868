package com.quadelix.audioplayer.mplayer.util;

import android.app.Activity;
import android.content.ContentUris;
import android.content.Intent;
import android.provider.MediaStore;
import android.support.annotation.NonNull;

import com.quadelix.audioplayer.mplayer.model.Song;

public class NavigationUtil {

    /**
     * Hands the song's file to the ringtone cutter: an edit of the song's MediaStore uri.
     */
    public static void startRingtoneCutter(@NonNull Activity activity, @NonNull Song song) {
        activity.startActivity(new Intent(Intent.ACTION_EDIT,
                ContentUris.withAppendedId(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, song.id)));
    }
}
