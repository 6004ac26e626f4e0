package com.zenlevik.fm.bean;

/**
 * One subscribed album of the subscription list. Besides the backend's album data it carries the
 * list's own marks: select (the album now playing), playing (the speaker is playing, not paused)
 * and removed (the catalogue no longer has the album).
 */
public class SubscribeBean {

    private int id;
    private String title;
    private String anchor;
    private String coverUrl;
    /**
     * As the backend sends it, "yyyy-MM-dd'T'HH:mm:ss"; the list is sorted by it.
     */
    private String subscribeDate;
    private boolean select;
    private boolean playing;
    private boolean removed;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getAnchor() {
        return anchor;
    }

    public void setAnchor(String anchor) {
        this.anchor = anchor;
    }

    public String getCoverUrl() {
        return coverUrl;
    }

    public void setCoverUrl(String coverUrl) {
        this.coverUrl = coverUrl;
    }

    public String getSubscribeDate() {
        return subscribeDate;
    }

    public void setSubscribeDate(String subscribeDate) {
        this.subscribeDate = subscribeDate;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }

    public boolean isPlaying() {
        return playing;
    }

    public void setPlaying(boolean playing) {
        this.playing = playing;
    }

    public boolean isRemoved() {
        return removed;
    }

    public void setRemoved(boolean removed) {
        this.removed = removed;
    }
}
