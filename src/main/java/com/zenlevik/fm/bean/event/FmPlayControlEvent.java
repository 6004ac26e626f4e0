/*
 * Event holding one FmPlayBean for a playback control request; the constructor stores it through
 * the setter, and it can be read or replaced later.
 */
package com.zenlevik.fm.bean.event;

import com.zenlevik.fm.bean.FmPlayBean;

/**
 * 控制播放事件
 */

public class FmPlayControlEvent {
    private FmPlayBean fmPlayBean;

    public FmPlayControlEvent(FmPlayBean fmPlayBean) {
        setFmPlayBean(fmPlayBean);
    }

    public void setFmPlayBean(FmPlayBean fmPlayBean) {
        this.fmPlayBean = fmPlayBean;
    }

    public FmPlayBean getFmPlayBean() {
        return fmPlayBean;
    }
}
