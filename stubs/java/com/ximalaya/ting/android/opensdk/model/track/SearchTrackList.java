// Stand-in for the podcast SDK (com.ximalaya opensdk): only the members this project calls.
package com.ximalaya.ting.android.opensdk.model.track;

/**
 * One page of the tracks whose title holds the search text (CommonRequest.getSearchedTracks).
 */
public class SearchTrackList extends TrackList {
}
