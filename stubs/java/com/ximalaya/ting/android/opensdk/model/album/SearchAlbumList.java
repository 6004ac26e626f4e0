// Stand-in for the podcast SDK (com.ximalaya opensdk): only the members this project calls.
package com.ximalaya.ting.android.opensdk.model.album;

/**
 * One page of the albums whose title holds the search text (CommonRequest.getSearchedAlbums).
 */
public class SearchAlbumList extends AlbumList {
}
