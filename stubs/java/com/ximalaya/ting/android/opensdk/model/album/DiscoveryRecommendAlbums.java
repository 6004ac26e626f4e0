// Stand-in for the podcast SDK (com.ximalaya opensdk): only the members this project calls.
package com.ximalaya.ting.android.opensdk.model.album;

import java.util.ArrayList;
import java.util.List;

/**
 * The recommended albums of one category. The category id is a string, as the SDK gives it; the
 * category name is left for the caller to set.
 */
public class DiscoveryRecommendAlbums {
    private String categoryId;
    private String categoryName;
    private List<Album> albumList = new ArrayList<>();

    public String getCategoryId() {
        return categoryId;
    }

    public void setCategoryId(String categoryId) {
        this.categoryId = categoryId;
    }

    public String getCategoryName() {
        return categoryName;
    }

    public void setCategoryName(String categoryName) {
        this.categoryName = categoryName;
    }

    public List<Album> getAlbumList() {
        return albumList;
    }
}
