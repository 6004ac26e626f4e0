// Stand-in for the podcast SDK (com.ximalaya opensdk): only the members this project calls.
package com.ximalaya.ting.android.opensdk.model.word;

import java.util.List;

/**
 * The most popular search texts, most popular first (CommonRequest.getHotWords).
 */
public class HotWordList {
    private List<HotWord> hotWordList;

    public List<HotWord> getHotWordList() {
        return hotWordList;
    }

    public void setHotWordList(List<HotWord> hotWordList) {
        this.hotWordList = hotWordList;
    }
}
