package com.zenlevik.api.setting.fm;

import com.google.gson.Gson;

/**
 * The "extra" JSON of the current track, e.g. {"albumId":"3001","trackId":"300101"}. Both ids
 * are decimal strings: albumId is the podcast album, trackId the track's data id.
 */
public class FmContent {

    private static final Gson GSON = new Gson();

    private String albumId;
    private String trackId;

    /**
     * Returns null for a null or empty string, e.g. the extra of a track reported before anything
     * was played.
     */
    public static FmContent fromJson(String json) {
        return GSON.fromJson(json, FmContent.class);
    }

    public String getAlbumId() {
        return albumId;
    }

    public String getTrackId() {
        return trackId;
    }
}
