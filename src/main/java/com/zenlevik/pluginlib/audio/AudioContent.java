package com.zenlevik.pluginlib.audio;

/**
 * What the speaker plays, as the audio control bar and the play screens show it.
 */
public class AudioContent {

    private String title;
    /**
     * The line under the title, e.g. the album.
     */
    private String subTitle;
    private String coverImg;
    /**
     * 0 playing, 1 paused, -1 nothing to show.
     */
    private int playState;
    /**
     * Plug-in specific JSON that says what is played (for the FM plug-in the album and track ids).
     */
    private String extra;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getSubTitle() {
        return subTitle;
    }

    public void setSubTitle(String subTitle) {
        this.subTitle = subTitle;
    }

    public String getCoverImg() {
        return coverImg;
    }

    public void setCoverImg(String coverImg) {
        this.coverImg = coverImg;
    }

    public int getPlayState() {
        return playState;
    }

    public void setPlayState(int playState) {
        this.playState = playState;
    }

    public String getExtra() {
        return extra;
    }

    public void setExtra(String extra) {
        this.extra = extra;
    }
}
