package com.pelvolin.appmusicplayer.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One playable track. The field names match the JSON the screens parse with Gson (for example the
 * built-in chart playlist), and the class is Parcelable so a play queue can cross the
 * {@link com.pelvolin.appmusicplayer.IMusicService} binder.
 */
public class Music implements Parcelable {
    /** Track id given by the source (a song id, an issue id, an audio id). */
    private String mid;
    private String title;
    private String artist;
    private String album;
    private String albumId;
    /** Address the player streams from (http(s), file or content uri). */
    private String uri;
    private String coverUri;
    private String coverSmall;
    private String coverBig;

    public Music() {
    }

    protected Music(Parcel in) {
        mid = in.readString();
        title = in.readString();
        artist = in.readString();
        album = in.readString();
        albumId = in.readString();
        uri = in.readString();
        coverUri = in.readString();
        coverSmall = in.readString();
        coverBig = in.readString();
    }

    public static final Creator<Music> CREATOR = new Creator<Music>() {
        @Override
        public Music createFromParcel(Parcel in) {
            return new Music(in);
        }

        @Override
        public Music[] newArray(int size) {
            return new Music[size];
        }
    };

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(mid);
        dest.writeString(title);
        dest.writeString(artist);
        dest.writeString(album);
        dest.writeString(albumId);
        dest.writeString(uri);
        dest.writeString(coverUri);
        dest.writeString(coverSmall);
        dest.writeString(coverBig);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The cover to show in small places: the small cover, else the normal one, else the big one.
     */
    public String getCoverForList() {
        if (coverSmall != null && !coverSmall.isEmpty()) {
            return coverSmall;
        }
        if (coverUri != null && !coverUri.isEmpty()) {
            return coverUri;
        }
        return coverBig;
    }

    /**
     * Two entries are the same track when their mids match, or, without mids, their uris.
     */
    public boolean isSameTrack(Music other) {
        if (other == null) {
            return false;
        }
        if (mid != null && other.mid != null) {
            return mid.equals(other.mid);
        }
        return uri != null && uri.equals(other.uri);
    }

    public String getMid() {
        return mid;
    }

    public void setMid(String mid) {
        this.mid = mid;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getArtist() {
        return artist;
    }

    public void setArtist(String artist) {
        this.artist = artist;
    }

    public String getAlbum() {
        return album;
    }

    public void setAlbum(String album) {
        this.album = album;
    }

    public String getAlbumId() {
        return albumId;
    }

    public void setAlbumId(String albumId) {
        this.albumId = albumId;
    }

    public String getUri() {
        return uri;
    }

    public void setUri(String uri) {
        this.uri = uri;
    }

    public String getCoverUri() {
        return coverUri;
    }

    public void setCoverUri(String coverUri) {
        this.coverUri = coverUri;
    }

    public String getCoverSmall() {
        return coverSmall;
    }

    public void setCoverSmall(String coverSmall) {
        this.coverSmall = coverSmall;
    }

    public String getCoverBig() {
        return coverBig;
    }

    public void setCoverBig(String coverBig) {
        this.coverBig = coverBig;
    }

    @Override
    public String toString() {
        return "Music{mid='" + mid + "', title='" + title + "', uri='" + uri + "'}";
    }
}
