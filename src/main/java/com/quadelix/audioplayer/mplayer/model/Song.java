package com.quadelix.audioplayer.mplayer.model;

/**
 * A song of the media library. Two songs are equal when their ids are.
 */
public class Song {
    public final long id;
    public final String title;
    public final String artistName;

    public Song(long id, String title, String artistName) {
        this.id = id;
        this.title = title;
        this.artistName = artistName;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof Song && ((Song) o).id == id;
    }

    @Override
    public int hashCode() {
        return Long.hashCode(id);
    }
}
