/*
 * Event pairing a fetched TrackList with an isOver flag; the constructor stores both through their
 * setters, and each can be read or replaced afterwards.
 */
package com.zenlevik.fm.bean.event;

import com.ximalaya.ting.android.opensdk.model.track.TrackList;

/**
 * 获取播放列表事件
 */

public class FmPlayTracksGotEvent {
    private TrackList trackList;
    private boolean isOver;

    public FmPlayTracksGotEvent(TrackList trackList, boolean isOver) {
        setTrackList(trackList);
        setOver(isOver);
    }

    public void setTrackList(TrackList trackList) {
        this.trackList = trackList;
    }

    public TrackList getTrackList() {
        return trackList;
    }

    public boolean isOver() {
        return isOver;
    }

    public void setOver(boolean over) {
        isOver = over;
    }
}
