package com.quadelix.audioplayer.mplayer.util;

import android.util.Log;

public class Event {
    private static final String TAG = "Event";

    /**
     * Writes the app event to logcat.
     */
    public static void logEvent(String name) {
        Log.i(TAG, name);
    }
}
