package com.zenlevik.fm.bean.event;

/**
 * 取消收藏专辑事件
 * Carries the id of the album that was just unsubscribed, so the subscription list can drop it.
 */
public class FmAlbumRemoveEvent {
    private int albumId;

    public int getAlbumId() {
        return albumId;
    }

    public void setAlbumId(int albumId) {
        this.albumId = albumId;
    }
}
