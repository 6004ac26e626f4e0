// Stand-in for the podcast SDK (com.ximalaya opensdk): only the members this project calls.
package com.ximalaya.ting.android.opensdk.model.ranks;

import com.ximalaya.ting.android.opensdk.model.album.Album;

import java.util.List;

/**
 * One page of a rank's albums, in rank order (CommonRequest.getRankAlbumList).
 */
public class RankAlbumList {
    private List<Album> rankAlbumList;
    private int totalPage;

    public List<Album> getRankAlbumList() {
        return rankAlbumList;
    }

    public void setRankAlbumList(List<Album> rankAlbumList) {
        this.rankAlbumList = rankAlbumList;
    }

    public int getTotalPage() {
        return totalPage;
    }

    public void setTotalPage(int totalPage) {
        this.totalPage = totalPage;
    }
}
