// Stand-in for the podcast SDK (com.ximalaya opensdk): only the members this project calls.
package com.ximalaya.ting.android.opensdk.model.ranks;

import java.util.List;

/**
 * The answer of CommonRequest.getRankList. The list is a plain mutable list, so callers may remove
 * ranks from it.
 */
public class RankList {
    private List<Rank> rankList;

    public List<Rank> getRankList() {
        return rankList;
    }

    public void setRankList(List<Rank> rankList) {
        this.rankList = rankList;
    }
}
