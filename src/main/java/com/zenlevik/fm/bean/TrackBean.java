/*
 * Extends the SDK Track with two UI flags, select and play, both false until set;
 * Convert.fromTrack fills the inherited track fields.
 */
package com.zenlevik.fm.bean;

import com.ximalaya.ting.android.opensdk.model.track.Track;

@SuppressWarnings("unused")
public class TrackBean extends Track {

    private boolean select;
    private boolean play;

    public void setSelect(boolean select) {
        this.select = select;
    }

    public boolean isSelect() {
        return select;
    }

    public boolean isPlay() {
        return play;
    }

    public void setPlay(boolean play) {
        this.play = play;
    }
}
