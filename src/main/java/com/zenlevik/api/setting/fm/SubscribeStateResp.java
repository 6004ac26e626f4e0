/*
 * Tells whether the user subscribed one album. Only the subscribed flag of data is kept, and data
 * stays null when the reply lacks it.
 */
package com.zenlevik.api.setting.fm;

import com.zenlevik.api.CommonResp;

/**
 * Reply of {@link FmService#getSubscribeState(String)}:
 * {"code":0,"msg":"","data":{"albumId":3001,"subscribed":true}}
 */
public class SubscribeStateResp extends CommonResp {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private boolean subscribed;

        public boolean isSubscribed() {
            return subscribed;
        }
    }
}
