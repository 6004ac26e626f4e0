/*
 * Holds one page of the subscription list as the reply's JSON maps onto its fields by name. data
 * holds the page's rows, and page holds the paging numbers, of which only totalPages is kept. A
 * reply that lacks either object leaves that field null.
 */
package com.zenlevik.api.setting.fm;

import com.zenlevik.api.CommonResp;

import java.util.List;

/**
 * Reply of {@link FmService#getMineSubscribe(int, int)}, one page of subscribed albums, newest
 * subscription first:
 * {"code":0,"msg":"","data":[{"albumId":3001,"title":"...","anchor":"...","coverUrl":"...",
 * "subscribeDate":"2019-03-01T08:30:00"}],"page":{"page":1,"limit":15,"totalCount":1,
 * "totalPages":1}}
 */
public class MineAlbumResp extends CommonResp {

    /**
     * Null when the reply carries no data, so read isSuccess before the rows.
     */
    private List<DataBean> data;
    /**
     * Of the JSON page object, page, limit and totalCount have no field here and are not kept.
     */
    private PageBean page;

    public List<DataBean> getData() {
        return data;
    }

    public PageBean getPage() {
        return page;
    }

    /**
     * albumId is an int here, while the FmService paths take album ids as decimal strings: 3001
     * becomes "3001".
     */
    public static class DataBean {
        private int albumId;
        private String title;
        private String anchor;
        private String coverUrl;
        /**
         * Local date-time in the form yyyy-MM-dd'T'HH:mm:ss.
         */
        private String subscribeDate;

        public int getAlbumId() {
            return albumId;
        }

        public String getTitle() {
            return title;
        }

        public String getAnchor() {
            return anchor;
        }

        public String getCoverUrl() {
            return coverUrl;
        }

        public String getSubscribeDate() {
            return subscribeDate;
        }
    }

    public static class PageBean {
        /**
         * 0 when nothing is subscribed.
         */
        private int totalPages;

        public int getTotalPages() {
            return totalPages;
        }
    }
}
