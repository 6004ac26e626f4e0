// Stand-in for the podcast SDK (com.ximalaya opensdk): CommonRequest answers the open platform's
// requests from a local catalogue JSON file (system property "ximalaya.catalogue") instead of the
// vendor's servers. Only the requests this project makes are here.
package com.ximalaya.ting.android.opensdk.datatrasfer;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.ximalaya.ting.android.opensdk.model.album.Album;
import com.ximalaya.ting.android.opensdk.model.album.AlbumList;
import com.ximalaya.ting.android.opensdk.model.album.Announcer;
import com.ximalaya.ting.android.opensdk.model.album.DiscoveryRecommendAlbums;
import com.ximalaya.ting.android.opensdk.model.album.DiscoveryRecommendAlbumsList;
import com.ximalaya.ting.android.opensdk.model.album.SearchAlbumList;
import com.ximalaya.ting.android.opensdk.model.album.SubordinatedAlbum;
import com.ximalaya.ting.android.opensdk.model.ranks.Rank;
import com.ximalaya.ting.android.opensdk.model.ranks.RankAlbumList;
import com.ximalaya.ting.android.opensdk.model.ranks.RankList;
import com.ximalaya.ting.android.opensdk.model.tag.Tag;
import com.ximalaya.ting.android.opensdk.model.tag.TagList;
import com.ximalaya.ting.android.opensdk.model.track.SearchTrackList;
import com.ximalaya.ting.android.opensdk.model.track.Track;
import com.ximalaya.ting.android.opensdk.model.track.TrackList;
import com.ximalaya.ting.android.opensdk.model.word.HotWord;
import com.ximalaya.ting.android.opensdk.model.word.HotWordList;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

/**
 * Entry point of the SDK. getInstance().init(context, appSecret) must run once (the application
 * does it) before any request; a request made before gets onError.
 * <p>
 * Every request reads the catalogue file named by the system property "ximalaya.catalogue" when
 * it is made (see Catalogue for the format) and builds fresh model objects, so callers may change
 * what they get. The callback runs later on the main thread, as an answer from the network would:
 * onSuccess, or onError when the SDK is not initialised, the catalogue is not set, missing or
 * unreadable, or a parameter is missing or wrong.
 * <p>
 * Paged requests take "page" (1-based, default 1) and the page size from "count", else
 * "display_count", else 20; a page past the end is empty and the totals are still filled.
 */
public final class CommonRequest {

    private static final String CATALOGUE_PROPERTY = "ximalaya.catalogue";
    private static final int DEFAULT_PAGE_SIZE = 20;
    private static final int DEFAULT_RECOMMEND_SIZE = 3;
    private static final int DEFAULT_HOT_WORD_COUNT = 20;
    private static final int DEFAULT_RANK_TYPE = 1;

    /**
     * init has not run.
     */
    private static final int ERROR_NOT_INIT = 1001;
    /**
     * The catalogue is not set, missing or unreadable: the stand-in's failed connection.
     */
    private static final int ERROR_NO_CATALOGUE = 1002;
    /**
     * A parameter is missing or wrong.
     */
    private static final int ERROR_PARAM = 1003;

    private static final CommonRequest INSTANCE = new CommonRequest();

    private volatile Context context;
    private volatile String appSecret;

    private CommonRequest() {
    }

    public static CommonRequest getInstance() {
        return INSTANCE;
    }

    /**
     * Readies the SDK. A later call replaces the context and secret of the earlier one.
     *
     * @throws IllegalArgumentException when the context is null or the secret empty
     */
    public void init(Context context, String appSecret) {
        if (context == null) {
            throw new IllegalArgumentException("context must not be null");
        }
        if (appSecret == null || appSecret.isEmpty()) {
            throw new IllegalArgumentException("appSecret must not be empty");
        }
        Context applicationContext = context.getApplicationContext();
        this.context = applicationContext != null ? applicationContext : context;
        this.appSecret = appSecret;
    }

    private boolean isInitialised() {
        return context != null && appSecret != null;
    }

    /**
     * One page of an album's tracks. Keys: "album_id" (required), "sort" ("asc", the default, or
     * "desc"), "page", "count". Each track's orderNum is its 0-based place in the album in
     * ascending order. An album the catalogue lacks gives album id 0, no tracks and no pages.
     */
    public static void getTracks(Map<String, String> specificParams, IDataCallBack<TrackList> callBack) {
        request(specificParams, callBack, (catalogue, params) -> {
            long albumId = requiredLong(params, "album_id");
            String sort = params.get("sort");
            if (sort != null && !"asc".equals(sort) && !"desc".equals(sort)) {
                throw new RequestException(ERROR_PARAM, "sort must be asc or desc: " + sort);
            }
            Catalogue.AlbumEntry album = catalogue.album(albumId);
            List<Track> tracks = new ArrayList<>();
            if (album != null) {
                for (int i = 0; i < album.tracks.size(); i++) {
                    tracks.add(toTrack(album, i));
                }
                if ("desc".equals(sort)) {
                    Collections.reverse(tracks);
                }
            }
            Paged<Track> paged = page(tracks, params);
            TrackList trackList = new TrackList();
            if (album != null) {
                trackList.setAlbumId(album.id);
                trackList.setAlbumIntro(album.intro);
            }
            trackList.setTracks(paged.items);
            trackList.setTotalPage(paged.totalPage);
            trackList.setTotalCount(paged.totalCount);
            return trackList;
        });
    }

    /**
     * One page of a category's albums. Keys: "category_id" (required), "tag_name" (only albums
     * with that tag), "calc_dimension" (1 hottest or 3 most played: by play count, 2 newest: by
     * the newest track; left out: catalogue order), "page", "count" or "display_count".
     */
    public static void getAlbumList(Map<String, String> specificParams, IDataCallBack<AlbumList> callBack) {
        request(specificParams, callBack, (catalogue, params) -> {
            long categoryId = requiredLong(params, "category_id");
            String tagName = params.get("tag_name");
            List<Catalogue.AlbumEntry> matches = new ArrayList<>();
            for (Catalogue.AlbumEntry album : catalogue.albums) {
                if (album.categoryId == categoryId
                        && (tagName == null || tagName.isEmpty() || album.tags.contains(tagName))) {
                    matches.add(album);
                }
            }
            String dimension = params.get("calc_dimension");
            if ("1".equals(dimension) || "3".equals(dimension)) {
                matches.sort(Comparator.comparingLong((Catalogue.AlbumEntry album) -> album.playCount).reversed());
            } else if ("2".equals(dimension)) {
                matches.sort(Comparator.comparingLong(Catalogue.AlbumEntry::updatedAt).reversed());
            } else if (dimension != null) {
                throw new RequestException(ERROR_PARAM, "calc_dimension must be 1, 2 or 3: " + dimension);
            }
            Paged<Album> paged = page(toAlbums(matches), params);
            AlbumList albumList = new AlbumList();
            albumList.setAlbums(paged.items);
            albumList.setTotalPage(paged.totalPage);
            return albumList;
        });
    }

    /**
     * The tags of a category. Keys: "category_id" (required), "type" (0, the default: album
     * tags; 1: track tags, which the catalogue has none of). An unknown category has no tags.
     */
    public static void getTags(Map<String, String> specificParams, IDataCallBack<TagList> callBack) {
        request(specificParams, callBack, (catalogue, params) -> {
            long categoryId = requiredLong(params, "category_id");
            String type = params.get("type");
            if (type != null && !"0".equals(type) && !"1".equals(type)) {
                throw new RequestException(ERROR_PARAM, "type must be 0 or 1: " + type);
            }
            List<Tag> tags = new ArrayList<>();
            Catalogue.CategoryEntry category = catalogue.category(categoryId);
            if (category != null && !"1".equals(type)) {
                for (String name : category.tags) {
                    Tag tag = new Tag();
                    tag.setTagName(name);
                    tags.add(tag);
                }
            }
            TagList tagList = new TagList();
            tagList.setTagList(tags);
            return tagList;
        });
    }

    /**
     * The most popular search texts, most popular first. Key: "top" (how many, default 20).
     */
    public static void getHotWords(Map<String, String> specificParams, IDataCallBack<HotWordList> callBack) {
        request(specificParams, callBack, (catalogue, params) -> {
            int top = params.containsKey("top") ? positiveInt(params, "top") : DEFAULT_HOT_WORD_COUNT;
            List<HotWord> hotWords = new ArrayList<>();
            for (String word : catalogue.hotWords) {
                if (hotWords.size() == top) {
                    break;
                }
                HotWord hotWord = new HotWord();
                hotWord.setSearchword(word);
                hotWords.add(hotWord);
            }
            HotWordList hotWordList = new HotWordList();
            hotWordList.setHotWordList(hotWords);
            return hotWordList;
        });
    }

    /**
     * The recommended albums grouped by category, groups in the order their first album is
     * recommended. Key: "display_count" (albums per category, default 3). The category names are
     * left unset. Like the open platform, the request reads no other key ("count" included).
     */
    public static void getDiscoveryRecommendAlbums(Map<String, String> specificParams,
                                                   IDataCallBack<DiscoveryRecommendAlbumsList> callBack) {
        request(specificParams, callBack, (catalogue, params) -> {
            int displayCount = params.containsKey("display_count")
                    ? positiveInt(params, "display_count") : DEFAULT_RECOMMEND_SIZE;
            Map<Long, DiscoveryRecommendAlbums> groups = new LinkedHashMap<>();
            for (Long albumId : new LinkedHashSet<>(catalogue.recommend)) {
                Catalogue.AlbumEntry album = albumId == null ? null : catalogue.album(albumId);
                if (album == null) {
                    continue;
                }
                DiscoveryRecommendAlbums group = groups.get(album.categoryId);
                if (group == null) {
                    group = new DiscoveryRecommendAlbums();
                    group.setCategoryId(String.valueOf(album.categoryId));
                    groups.put(album.categoryId, group);
                }
                if (group.getAlbumList().size() < displayCount) {
                    group.getAlbumList().add(toAlbum(album));
                }
            }
            DiscoveryRecommendAlbumsList list = new DiscoveryRecommendAlbumsList();
            list.setDiscoveryRecommendAlbumses(new ArrayList<>(groups.values()));
            return list;
        });
    }

    /**
     * The ranks, in catalogue order. Key: "rank_type" (only ranks of that type; left out: all).
     * A rank without its own cover shows its first album's large cover.
     */
    public static void getRankList(Map<String, String> specificParams, IDataCallBack<RankList> callBack) {
        request(specificParams, callBack, (catalogue, params) -> {
            Integer rankType = null;
            if (params.containsKey("rank_type")) {
                rankType = positiveInt(params, "rank_type");
            }
            List<Rank> ranks = new ArrayList<>();
            for (Catalogue.RankEntry entry : catalogue.ranks) {
                int type = entry.type != null ? entry.type : DEFAULT_RANK_TYPE;
                if (rankType != null && rankType != type) {
                    continue;
                }
                Rank rank = new Rank();
                rank.setRankKey(entry.key);
                rank.setRankTitle(entry.title);
                String cover = entry.cover;
                if (cover == null) {
                    List<Catalogue.AlbumEntry> albums = albumsOf(catalogue, entry);
                    cover = albums.isEmpty() ? null : albums.get(0).coverLarge();
                }
                rank.setCoverUrl(cover);
                ranks.add(rank);
            }
            RankList rankList = new RankList();
            rankList.setRankList(ranks);
            return rankList;
        });
    }

    /**
     * One page of a rank's albums, in rank order. Keys: "rank_key" (required; an unknown key is
     * an error), "page", "count".
     */
    public static void getRankAlbumList(Map<String, String> specificParams, IDataCallBack<RankAlbumList> callBack) {
        request(specificParams, callBack, (catalogue, params) -> {
            String rankKey = params.get("rank_key");
            if (rankKey == null || rankKey.isEmpty()) {
                throw new RequestException(ERROR_PARAM, "rank_key is required");
            }
            Catalogue.RankEntry rank = catalogue.rank(rankKey);
            if (rank == null) {
                throw new RequestException(ERROR_PARAM, "no rank with key " + rankKey);
            }
            Paged<Album> paged = page(toAlbums(albumsOf(catalogue, rank)), params);
            RankAlbumList rankAlbumList = new RankAlbumList();
            rankAlbumList.setRankAlbumList(paged.items);
            rankAlbumList.setTotalPage(paged.totalPage);
            return rankAlbumList;
        });
    }

    /**
     * One page of the albums whose title holds the search text, ignoring case, in catalogue
     * order. Keys: "q" (required, not blank), "page", "count".
     */
    public static void getSearchedAlbums(Map<String, String> specificParams, IDataCallBack<SearchAlbumList> callBack) {
        request(specificParams, callBack, (catalogue, params) -> {
            String q = searchText(params);
            List<Catalogue.AlbumEntry> matches = new ArrayList<>();
            for (Catalogue.AlbumEntry album : catalogue.albums) {
                if (album.title.toLowerCase(Locale.ROOT).contains(q)) {
                    matches.add(album);
                }
            }
            Paged<Album> paged = page(toAlbums(matches), params);
            SearchAlbumList searchAlbumList = new SearchAlbumList();
            searchAlbumList.setAlbums(paged.items);
            searchAlbumList.setTotalPage(paged.totalPage);
            return searchAlbumList;
        });
    }

    /**
     * One page of the tracks whose title holds the search text, ignoring case: album by album in
     * catalogue order, each album's tracks ascending. Keys: "q" (required, not blank), "page",
     * "count". orderNum is the track's place in its album, as for getTracks.
     */
    public static void getSearchedTracks(Map<String, String> specificParams, IDataCallBack<SearchTrackList> callBack) {
        request(specificParams, callBack, (catalogue, params) -> {
            String q = searchText(params);
            List<Track> matches = new ArrayList<>();
            for (Catalogue.AlbumEntry album : catalogue.albums) {
                for (int i = 0; i < album.tracks.size(); i++) {
                    if (album.tracks.get(i).title.toLowerCase(Locale.ROOT).contains(q)) {
                        matches.add(toTrack(album, i));
                    }
                }
            }
            Paged<Track> paged = page(matches, params);
            SearchTrackList searchTrackList = new SearchTrackList();
            searchTrackList.setTracks(paged.items);
            searchTrackList.setTotalPage(paged.totalPage);
            return searchTrackList;
        });
    }

    /**
     * Answers a request now, from the catalogue as it is now, and delivers the answer through the
     * main thread's queue. The parameters are copied first, so the caller may reuse its map.
     */
    private static <T> void request(Map<String, String> specificParams, IDataCallBack<T> callBack, Answer<T> answer) {
        Handler mainHandler = new Handler(Looper.getMainLooper());
        try {
            if (!INSTANCE.isInitialised()) {
                throw new RequestException(ERROR_NOT_INIT,
                        "CommonRequest.getInstance().init(context, appSecret) has not run");
            }
            String path = System.getProperty(CATALOGUE_PROPERTY);
            if (path == null || path.trim().isEmpty()) {
                throw new RequestException(ERROR_NO_CATALOGUE, "system property " + CATALOGUE_PROPERTY + " is not set");
            }
            Catalogue catalogue;
            try {
                catalogue = Catalogue.load(path.trim());
            } catch (IOException e) {
                throw new RequestException(ERROR_NO_CATALOGUE, e.getMessage());
            }
            Map<String, String> params = specificParams == null
                    ? new HashMap<>() : new HashMap<>(specificParams);
            T result = answer.answer(catalogue, params);
            if (callBack != null) {
                mainHandler.post(() -> callBack.onSuccess(result));
            }
        } catch (RequestException e) {
            if (callBack != null) {
                mainHandler.post(() -> callBack.onError(e.code, e.getMessage()));
            }
        }
    }

    private interface Answer<T> {
        T answer(Catalogue catalogue, Map<String, String> params) throws RequestException;
    }

    private static final class RequestException extends Exception {
        final int code;

        RequestException(int code, String message) {
            super(message);
            this.code = code;
        }
    }

    /**
     * One page of a list, with the totals of the whole list.
     */
    private static final class Paged<T> {
        final List<T> items;
        final int totalPage;
        final int totalCount;

        Paged(List<T> items, int totalPage, int totalCount) {
            this.items = items;
            this.totalPage = totalPage;
            this.totalCount = totalCount;
        }
    }

    /**
     * Cuts the page that "page" and "count" (else "display_count", else 20) ask for. For example
     * 45 items, page 3, size 20 give items 40 to 44, 3 pages, 45 items.
     */
    private static <T> Paged<T> page(List<T> all, Map<String, String> params) throws RequestException {
        int page = params.containsKey("page") ? positiveInt(params, "page") : 1;
        int size;
        if (params.containsKey("count")) {
            size = positiveInt(params, "count");
        } else if (params.containsKey("display_count")) {
            size = positiveInt(params, "display_count");
        } else {
            size = DEFAULT_PAGE_SIZE;
        }
        int totalCount = all.size();
        int totalPage = (int) (((long) totalCount + size - 1) / size);
        long from = (long) (page - 1) * size;
        List<T> items = new ArrayList<>();
        for (long i = from; i < totalCount && i < from + size; i++) {
            items.add(all.get((int) i));
        }
        return new Paged<>(items, totalPage, totalCount);
    }

    private static int positiveInt(Map<String, String> params, String key) throws RequestException {
        String value = params.get(key);
        try {
            int number = Integer.parseInt(value == null ? "" : value.trim());
            if (number > 0) {
                return number;
            }
        } catch (NumberFormatException ignored) {
            // reported below
        }
        throw new RequestException(ERROR_PARAM, key + " must be a positive number: " + value);
    }

    private static long requiredLong(Map<String, String> params, String key) throws RequestException {
        String value = params.get(key);
        if (value == null || value.trim().isEmpty()) {
            throw new RequestException(ERROR_PARAM, key + " is required");
        }
        try {
            return Long.parseLong(value.trim());
        } catch (NumberFormatException e) {
            throw new RequestException(ERROR_PARAM, key + " must be a number: " + value);
        }
    }

    /**
     * The trimmed, lower-cased "q".
     */
    private static String searchText(Map<String, String> params) throws RequestException {
        String q = params.get("q");
        if (q == null || q.trim().isEmpty()) {
            throw new RequestException(ERROR_PARAM, "q is required");
        }
        return q.trim().toLowerCase(Locale.ROOT);
    }

    /**
     * The rank's albums that the catalogue holds, in rank order, each once.
     */
    private static List<Catalogue.AlbumEntry> albumsOf(Catalogue catalogue, Catalogue.RankEntry rank) {
        List<Catalogue.AlbumEntry> albums = new ArrayList<>();
        Set<Long> seen = new LinkedHashSet<>();
        for (Long albumId : rank.albumIds) {
            Catalogue.AlbumEntry album = albumId == null ? null : catalogue.album(albumId);
            if (album != null && seen.add(albumId)) {
                albums.add(album);
            }
        }
        return albums;
    }

    private static List<Album> toAlbums(List<Catalogue.AlbumEntry> entries) {
        List<Album> albums = new ArrayList<>();
        for (Catalogue.AlbumEntry entry : entries) {
            albums.add(toAlbum(entry));
        }
        return albums;
    }

    private static Album toAlbum(Catalogue.AlbumEntry entry) {
        Album album = new Album();
        album.setId(entry.id);
        album.setAlbumTitle(entry.title);
        album.setAlbumIntro(entry.intro);
        Announcer announcer = new Announcer();
        announcer.setNickname(entry.anchor);
        album.setAnnouncer(announcer);
        album.setCoverUrlMiddle(entry.coverMiddle());
        album.setCoverUrlLarge(entry.coverLarge());
        album.setPlayCount(entry.playCount);
        return album;
    }

    /**
     * The track at the 0-based place index of the album; a track without its own cover shows the
     * album's.
     */
    private static Track toTrack(Catalogue.AlbumEntry album, int index) {
        Catalogue.TrackEntry entry = album.tracks.get(index);
        Track track = new Track();
        track.setDataId(entry.id);
        track.setTrackTitle(entry.title);
        track.setDuration(entry.duration);
        track.setUpdatedAt(entry.updatedAt);
        track.setPlayCount(entry.playCount);
        track.setOrderNum(index);
        track.setCoverUrlMiddle(entry.cover != null ? entry.cover : album.coverMiddle());
        track.setCoverUrlLarge(entry.cover != null ? entry.cover : album.coverLarge());
        SubordinatedAlbum subordinatedAlbum = new SubordinatedAlbum();
        subordinatedAlbum.setAlbumId(album.id);
        subordinatedAlbum.setAlbumTitle(album.title);
        track.setAlbum(subordinatedAlbum);
        return track;
    }
}
