/*
 * Event holding one FmPlayBean for a sync playback control; the constructor stores it through the
 * setter, and it stays readable and replaceable afterwards.
 */
package com.zenlevik.fm.bean.event;

import com.zenlevik.fm.bean.FmPlayBean;

/**
 * Sync播放控制事件
 */

public class FmSyncControlEvent {

    private FmPlayBean fmPlayBean;

    public FmSyncControlEvent(FmPlayBean fmPlayBean) {
        setFmPlayBean(fmPlayBean);
    }

    public void setFmPlayBean(FmPlayBean fmPlayBean) {
        this.fmPlayBean = fmPlayBean;
    }

    public FmPlayBean getFmPlayBean() {
        return fmPlayBean;
    }
}
