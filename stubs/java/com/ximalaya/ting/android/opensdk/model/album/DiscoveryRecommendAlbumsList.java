// Stand-in for the podcast SDK (com.ximalaya opensdk): only the members this project calls.
package com.ximalaya.ting.android.opensdk.model.album;

import java.util.List;

/**
 * The answer of CommonRequest.getDiscoveryRecommendAlbums: one group per category. The list is a
 * plain mutable list, so callers may remove groups from it.
 */
public class DiscoveryRecommendAlbumsList {
    private List<DiscoveryRecommendAlbums> discoveryRecommendAlbumses;

    public List<DiscoveryRecommendAlbums> getDiscoveryRecommendAlbumses() {
        return discoveryRecommendAlbumses;
    }

    public void setDiscoveryRecommendAlbumses(List<DiscoveryRecommendAlbums> discoveryRecommendAlbumses) {
        this.discoveryRecommendAlbumses = discoveryRecommendAlbumses;
    }
}
