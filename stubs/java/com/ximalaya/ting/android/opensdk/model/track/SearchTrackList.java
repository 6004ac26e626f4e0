// Stand-in for the podcast SDK (com.ximalaya opensdk): only the members this project calls.
package com.ximalaya.ting.android.opensdk.model.track;

import java.util.List;

/**
 * One page of the tracks whose title holds the search text (CommonRequest.getSearchedTracks).
 */
public class SearchTrackList {
    private List<Track> tracks;
    private int totalPage;

    public List<Track> getTracks() {
        return tracks;
    }

    public void setTracks(List<Track> tracks) {
        this.tracks = tracks;
    }

    public int getTotalPage() {
        return totalPage;
    }

    public void setTotalPage(int totalPage) {
        this.totalPage = totalPage;
    }
}
