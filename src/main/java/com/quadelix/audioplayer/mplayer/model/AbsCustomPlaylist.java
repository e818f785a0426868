package com.quadelix.audioplayer.mplayer.model;

/**
 * A playlist the app makes up itself rather than one stored in the media library.
 */
public abstract class AbsCustomPlaylist extends Playlist {
    public AbsCustomPlaylist(long id, String name) {
        super(id, name);
    }
}
