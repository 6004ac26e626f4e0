package com.zenlevik.api.setting.fm;

/**
 * Body of {@link FmService#subscribeAlbum(SubscribeAlbumReq)}. The backend keeps the album's
 * title, anchor and cover so the subscription list shows without asking the podcast catalogue:
 * {"album":{"albumId":3001,"title":"...","anchor":"...","coverUrl":"..."}}
 */
public class SubscribeAlbumReq {

    private AlbumBean album;

    public void setAlbum(AlbumBean album) {
        this.album = album;
    }

    public static class AlbumBean {
        private int albumId;
        private String title;
        private String anchor;
        private String coverUrl;

        public void setAlbumId(int albumId) {
            this.albumId = albumId;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setAnchor(String anchor) {
            this.anchor = anchor;
        }

        public void setCoverUrl(String coverUrl) {
            this.coverUrl = coverUrl;
        }
    }
}
