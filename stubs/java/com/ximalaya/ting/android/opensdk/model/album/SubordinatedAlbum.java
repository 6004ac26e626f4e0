// Stand-in for the podcast SDK (com.ximalaya opensdk): only the members this project calls.
package com.ximalaya.ting.android.opensdk.model.album;

/**
 * The album a track belongs to, as carried by the track: its id and title only.
 */
public class SubordinatedAlbum {
    private long albumId;
    private String albumTitle;

    public long getAlbumId() {
        return albumId;
    }

    public void setAlbumId(long albumId) {
        this.albumId = albumId;
    }

    public String getAlbumTitle() {
        return albumTitle;
    }

    public void setAlbumTitle(String albumTitle) {
        this.albumTitle = albumTitle;
    }
}
