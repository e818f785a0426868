/*
 * Holds a playlist id and name so they can travel in a Parcel. writeToParcel writes the id and
 * then the name, and the Parcel constructor reads them back in that same order, so the two must
 * change together.
 */
package com.quadelix.audioplayer.mplayer.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A playlist of the media library.
 */
public class Playlist implements Parcelable {
    public final long id;
    public final String name;

    public Playlist(long id, String name) {
        this.id = id;
        this.name = name;
    }

    protected Playlist(Parcel in) {
        id = in.readLong();
        name = in.readString();
    }

    /**
     * Parcelable needs this static field to rebuild instances; newArray supplies typed arrays of
     * the requested size.
     */
    public static final Creator<Playlist> CREATOR = new Creator<Playlist>() {
        @Override
        public Playlist createFromParcel(Parcel in) {
            return new Playlist(in);
        }

        @Override
        public Playlist[] newArray(int size) {
            return new Playlist[size];
        }
    };

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(id);
        dest.writeString(name);
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
