// Stand-in for the podcast SDK (com.ximalaya opensdk): the catalogue file CommonRequest answers
// from, in place of the SDK's network service.
package com.ximalaya.ting.android.opensdk.datatrasfer;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.google.gson.annotations.SerializedName;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * The catalogue JSON file, read with Gson:
 * <pre>
 * {
 *   "categories": [{"id": 3, "name": "有声小说", "tags": ["悬疑", "武侠"]}],
 *   "albums": [{"id": 1001, "title": "...", "category_id": 3, "tags": ["悬疑"], "intro": "...",
 *               "anchor": "...", "play_count": 1234, "cover": "url",
 *               "cover_middle": "url (optional)", "cover_large": "url (optional)",
 *               "tracks": [{"id": 100101, "title": "...", "duration": 600, "play_count": 12,
 *                           "updated_at": 1500000000000, "cover": "url (optional)"}]}],
 *   "hot_words": ["三国", "..."],
 *   "ranks": [{"key": "...", "title": "...", "type": 1, "cover": "url (optional)",
 *              "album_ids": [1001, 1002]}],
 *   "recommend": [1001, 1002]
 * }
 * </pre>
 * Tracks are listed in ascending order. Every list may be left out. A parsed file is kept until
 * the path or the content of the file changes.
 */
final class Catalogue {

    @SerializedName("categories")
    List<CategoryEntry> categories;
    @SerializedName("albums")
    List<AlbumEntry> albums;
    @SerializedName("hot_words")
    List<String> hotWords;
    @SerializedName("ranks")
    List<RankEntry> ranks;
    /**
     * Ids of the recommended albums, in the order they are recommended; left out, every album is.
     */
    @SerializedName("recommend")
    List<Long> recommend;

    static final class CategoryEntry {
        @SerializedName("id")
        long id;
        @SerializedName("name")
        String name;
        @SerializedName("tags")
        List<String> tags;
    }

    static final class AlbumEntry {
        @SerializedName("id")
        long id;
        @SerializedName("title")
        String title;
        @SerializedName("category_id")
        long categoryId;
        @SerializedName("tags")
        List<String> tags;
        @SerializedName("intro")
        String intro;
        @SerializedName("anchor")
        String anchor;
        @SerializedName("play_count")
        long playCount;
        @SerializedName("cover")
        String cover;
        @SerializedName("cover_middle")
        String coverMiddle;
        @SerializedName("cover_large")
        String coverLarge;
        @SerializedName("tracks")
        List<TrackEntry> tracks;

        String coverMiddle() {
            return coverMiddle != null ? coverMiddle : cover;
        }

        String coverLarge() {
            return coverLarge != null ? coverLarge : cover;
        }

        /**
         * The newest track's update time, 0 for an album without tracks.
         */
        long updatedAt() {
            long newest = 0;
            for (TrackEntry track : tracks) {
                newest = Math.max(newest, track.updatedAt);
            }
            return newest;
        }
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
        @SerializedName("cover")
        String cover;
    }

    static final class RankEntry {
        @SerializedName("key")
        String key;
        @SerializedName("title")
        String title;
        /**
         * Matched against the request's "rank_type"; 1 when the file gives none.
         */
        @SerializedName("type")
        Integer type;
        @SerializedName("cover")
        String cover;
        @SerializedName("album_ids")
        List<Long> albumIds;
    }

    private static final Gson GSON = new Gson();

    private static String cachedPath;
    private static byte[] cachedContent;
    private static Catalogue cached;

    private Catalogue() {
    }

    /**
     * Reads the catalogue at the given path, or returns the copy read before when the file has
     * not changed since.
     *
     * @throws IOException when the file is missing, unreadable or not a catalogue
     */
    static synchronized Catalogue load(String path) throws IOException {
        File file = new File(path);
        if (!file.isFile() || !file.canRead()) {
            throw new IOException("catalogue file not readable: " + path);
        }
        byte[] content = Files.readAllBytes(file.toPath());
        if (cached != null && path.equals(cachedPath) && Arrays.equals(content, cachedContent)) {
            return cached;
        }
        Catalogue catalogue;
        try {
            catalogue = GSON.fromJson(new String(content, StandardCharsets.UTF_8), Catalogue.class);
        } catch (JsonParseException e) {
            throw new IOException("catalogue file malformed: " + path + ": " + e.getMessage(), e);
        }
        if (catalogue == null) {
            throw new IOException("catalogue file empty: " + path);
        }
        catalogue.fillGaps();
        cachedPath = path;
        cachedContent = content;
        cached = catalogue;
        return catalogue;
    }

    /**
     * Replaces left-out lists and names by empty ones, so lookups need no null checks.
     */
    private void fillGaps() {
        categories = orEmpty(categories);
        albums = orEmpty(albums);
        hotWords = orEmpty(hotWords);
        ranks = orEmpty(ranks);
        for (CategoryEntry category : categories) {
            category.tags = orEmpty(category.tags);
        }
        for (AlbumEntry album : albums) {
            album.tags = orEmpty(album.tags);
            album.tracks = orEmpty(album.tracks);
            if (album.title == null) {
                album.title = "";
            }
            if (album.anchor == null) {
                album.anchor = "";
            }
            for (TrackEntry track : album.tracks) {
                if (track.title == null) {
                    track.title = "";
                }
            }
        }
        for (RankEntry rank : ranks) {
            rank.albumIds = orEmpty(rank.albumIds);
        }
        if (recommend == null) {
            recommend = new ArrayList<>();
            for (AlbumEntry album : albums) {
                recommend.add(album.id);
            }
        }
    }

    private static <T> List<T> orEmpty(List<T> list) {
        if (list == null) {
            return new ArrayList<>();
        }
        list.removeAll(Collections.singleton(null));
        return list;
    }

    /**
     * The first album with the id, or null.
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
     * The first category with the id, or null.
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
     * The first rank with the key, or null.
     */
    RankEntry rank(String key) {
        for (RankEntry rank : ranks) {
            if (key.equals(rank.key)) {
                return rank;
            }
        }
        return null;
    }
}
