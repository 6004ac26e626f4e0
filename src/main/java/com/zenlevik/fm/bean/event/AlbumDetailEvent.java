/*
 * Immutable event carrying album detail paging data: total pages, total items, the current page
 * and the intro text. All four are fixed at construction and exposed through getters only.
 */
package com.zenlevik.fm.bean.event;

public class AlbumDetailEvent {

    private int totalPage;
    private int totalCount;
    private int page;
    private String intro;

    public AlbumDetailEvent(int totalPage, int totalCount, int page, String intro) {
        this.totalPage = totalPage;
        this.totalCount = totalCount;
        this.page = page;
        this.intro = intro;
    }

    public int getPage() {
        return page;
    }

    public int getTotalPage() {
        return totalPage;
    }

    public String getIntro() {
        return intro;
    }

    public int getTotalCount() {
        return totalCount;
    }
}
