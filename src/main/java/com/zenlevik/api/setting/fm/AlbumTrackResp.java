package com.zenlevik.api.setting.fm;

import com.zenlevik.api.CommonResp;

/**
 * Reply of {@link FmService#getAlbumTrack(String)}, the last track played in an album:
 * {"code":0,"msg":"","data":{"albumId":3001,"index":4,"trackId":300105,"trackTitle":"...",
 * "anchor":"..."}}. An album never played gives a failed reply without data.
 */
public class AlbumTrackResp extends CommonResp {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private int albumId;
        /**
         * 0-based place of the track in the album (ascending order).
         */
        private int index;
        private String trackTitle;
        /**
         * The album's anchor.
         */
        private String anchor;

        public int getAlbumId() {
            return albumId;
        }

        public int getIndex() {
            return index;
        }

        public String getTrackTitle() {
            return trackTitle;
        }

        public String getAnchor() {
            return anchor;
        }
    }
}
