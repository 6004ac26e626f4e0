package com.zenlevik.api.setting.fm;

import com.zenlevik.api.CommonResp;

/**
 * Reply of {@link FmService#getCurrentTrack()}:
 * {"code":0,"msg":"","data":{"title":"...","subTitle":"...","coverImg":"...","playState":0,
 * "extra":"{\"albumId\":\"3001\",\"trackId\":\"300101\"}"}}
 */
public class CurrentTrackResp extends CommonResp {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        /**
         * Track title.
         */
        private String title;
        /**
         * The album line shown under the title.
         */
        private String subTitle;
        private String coverImg;
        /**
         * 0 playing, 1 paused, -1 nothing played yet (the other fields are then absent).
         */
        private int playState;
        /**
         * JSON text read by {@link FmContent#fromJson(String)}.
         */
        private String extra;

        public String getTitle() {
            return title;
        }

        public String getSubTitle() {
            return subTitle;
        }

        public String getCoverImg() {
            return coverImg;
        }

        public int getPlayState() {
            return playState;
        }

        public String getExtra() {
            return extra;
        }
    }
}
