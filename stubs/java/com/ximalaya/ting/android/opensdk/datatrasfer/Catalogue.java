// Stand-in for the podcast SDK (com.ximalaya opensdk): the catalogue file CommonRequest answers
// from, in place of the SDK's network service.
package com.ximalaya.ting.android.opensdk.datatrasfer;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;

/**
 * The catalogue JSON file named by the system property "ximalaya.catalogue", read with Gson:
 * <pre>
 * {
 *   "categories": [{"id": 3, "tags": ["悬疑", "武侠"]}],
 *   "albums": [{"id": 1001, "title": "...", "category_id": 3, "intro": "...", "anchor": "...",
 *               "play_count": 1234, "cover": "url",
 *               "tracks": [{"id": 100101, "title": "...", "duration": 600, "play_count": 12,
 *                           "updated_at": 1500000000000}]}],
 *   "hot_words": ["三国", "..."],
 *   "ranks": [{"key": "...", "title": "...", "album_ids": [1001, 1002]}],
 *   "recommend": [1001, 1002]
 * }
 * </pre>
 * Tracks are listed in ascending order, duration in seconds, updated_at in epoch milliseconds.
 * Every list may be left out; without "recommend" every album is recommended.
 */
final class Catalogue {

    private static final String CATALOGUE_PROPERTY = "ximalaya.catalogue";

    @SerializedName("categories")
    List<CategoryEntry> categories = new ArrayList<>();
    @SerializedName("albums")
    List<AlbumEntry> albums = new ArrayList<>();
    @SerializedName("hot_words")
    List<String> hotWords = new ArrayList<>();
    @SerializedName("ranks")
    List<RankEntry> ranks = new ArrayList<>();
    /**
     * Ids of the recommended albums, in the order they are recommended.
     */
    @SerializedName("recommend")
    List<Long> recommend;

    static final class CategoryEntry {
        @SerializedName("id")
        long id;
        @SerializedName("tags")
        List<String> tags = new ArrayList<>();
    }

    static final class AlbumEntry {
        @SerializedName("id")
        long id;
        @SerializedName("title")
        String title;
        @SerializedName("category_id")
        long categoryId;
        @SerializedName("intro")
        String intro;
        @SerializedName("anchor")
        String anchor;
        @SerializedName("play_count")
        long playCount;
        @SerializedName("cover")
        String cover;
        @SerializedName("tracks")
        List<TrackEntry> tracks = new ArrayList<>();
    }

    static final class TrackEntry {
        @SerializedName("id")
        long id;
        @SerializedName("title")
        String title;
        @SerializedName("duration")
        int duration;
        @SerializedName("play_count")
        int playCount;
        @SerializedName("updated_at")
        long updatedAt;
    }

    static final class RankEntry {
        @SerializedName("key")
        String key;
        @SerializedName("title")
        String title;
        @SerializedName("album_ids")
        List<Long> albumIds = new ArrayList<>();
    }

    private Catalogue() {
    }

    /**
     * Reads the catalogue file as it is now.
     *
     * @throws IOException when the file is missing or unreadable
     */
    static Catalogue load() throws IOException {
        byte[] content = Files.readAllBytes(Paths.get(System.getProperty(CATALOGUE_PROPERTY)));
        return new Gson().fromJson(new String(content, StandardCharsets.UTF_8), Catalogue.class);
    }

    /**
     * The album with the id, or null.
     */
    AlbumEntry album(long id) {
        for (AlbumEntry album : albums) {
            if (album.id == id) {
                return album;
            }
        }
        return null;
    }

    /**
     * The category with the id, or null.
     */
    CategoryEntry category(long id) {
        for (CategoryEntry category : categories) {
            if (category.id == id) {
                return category;
            }
        }
        return null;
    }

    /**
     * The rank with the key, or null.
     */
    RankEntry rank(String key) {
        for (RankEntry rank : ranks) {
            if (key.equals(rank.key)) {
                return rank;
            }
        }
        return null;
    }

    /**
     * The albums of the ids, in that order.
     */
    List<AlbumEntry> albums(List<Long> ids) {
        List<AlbumEntry> entries = new ArrayList<>();
        for (long id : ids) {
            entries.add(album(id));
        }
        return entries;
    }

    /**
     * The recommended albums in the order they are recommended.
     */
    List<AlbumEntry> recommended() {
        return recommend == null ? albums : albums(recommend);
    }
}
