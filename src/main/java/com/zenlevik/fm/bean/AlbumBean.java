package com.zenlevik.fm.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The album an album detail screen opens on. It travels in the fragment arguments as a Parcelable
 * under the key "album", so every field is written to and read from the parcel in the same order.
 */
public class AlbumBean implements Parcelable {

    private int id;
    private String title;
    private String anchor;
    private String cover;
    /**
     * Shown as text in the header as it is; null leaves the line empty.
     */
    private String playCount;

    public AlbumBean() {
    }

    protected AlbumBean(Parcel in) {
        id = in.readInt();
        title = in.readString();
        anchor = in.readString();
        cover = in.readString();
        playCount = in.readString();
    }

    public static final Creator<AlbumBean> CREATOR = new Creator<AlbumBean>() {
        @Override
        public AlbumBean createFromParcel(Parcel in) {
            return new AlbumBean(in);
        }

        @Override
        public AlbumBean[] newArray(int size) {
            return new AlbumBean[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeString(title);
        dest.writeString(anchor);
        dest.writeString(cover);
        dest.writeString(playCount);
    }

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

    public String getCover() {
        return cover;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public String getPlayCount() {
        return playCount;
    }
}
