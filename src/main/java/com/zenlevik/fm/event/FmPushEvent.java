/*
 * Event wrapping one FmPlayBean for a push; the constructor stores it through the setter, and it
 * can be read or replaced later.
 */
package com.zenlevik.fm.event;

import com.zenlevik.fm.bean.FmPlayBean;

public class FmPushEvent {
    private FmPlayBean fmPlayBean;

    public FmPushEvent(FmPlayBean fmPlayBean) {
        setFmPlayBean(fmPlayBean);
    }

    public FmPlayBean getFmPlayBean() {
        return fmPlayBean;
    }

    public void setFmPlayBean(FmPlayBean fmPlayBean) {
        this.fmPlayBean = fmPlayBean;
    }
}
