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
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.function.BiFunction;

/**
 * Entry point of the SDK.
 * <p>
 * Every request reads the catalogue file (see Catalogue) when it is made and builds fresh model
 * objects, so callers may change what they get. The callback runs later on the main thread, as an
 * answer from the network would: onSuccess, or onError when the catalogue file cannot be read or
 * a parameter is wrong.
 * <p>
 * Paged requests take "page" (1-based, default 1) and the page size from "display_count", else
 * 20; a page past the end is empty.
 */
public final class CommonRequest {

    private static final int DEFAULT_PAGE_SIZE = 20;

    /**
     * The catalogue file cannot be read: the stand-in's failed connection.
     */
    private static final int ERROR_NO_CATALOGUE = 1002;
    /**
     * A parameter is wrong: an empty search text or a malformed number.
     */
    private static final int ERROR_PARAM = 1003;

    private static final CommonRequest INSTANCE = new CommonRequest();

    private CommonRequest() {
    }

    public static CommonRequest getInstance() {
        return INSTANCE;
    }

    /**
     * Readies the SDK with the app's secret. The stand-in signs no requests, so it keeps neither.
     */
    public void init(Context context, String appSecret) {
    }

    /**
     * One page of an album's tracks in ascending order ("sort" "asc", the only order the plug-in
     * asks for). Keys: "album_id", "page". Each track's orderNum is its 0-based place in the
     * album. An album the catalogue lacks gives album id 0, no tracks and no pages.
     */
    public static void getTracks(Map<String, String> specificParams, IDataCallBack<TrackList> callBack) {
        request(specificParams, callBack, (catalogue, params) -> {
            Catalogue.AlbumEntry album = catalogue.album(Long.parseLong(params.get("album_id")));
            List<Track> tracks = new ArrayList<>();
            TrackList trackList = new TrackList();
            if (album != null) {
                for (int i = 0; i < album.tracks.size(); i++) {
                    tracks.add(toTrack(album, i));
                }
                trackList.setAlbumId(album.id);
                trackList.setAlbumIntro(album.intro);
            }
            trackList.setTracks(page(tracks, params));
            trackList.setTotalPage(totalPage(tracks, params));
            trackList.setTotalCount(tracks.size());
            return trackList;
        });
    }

    /**
     * One page of a category's albums, most played first ("calc_dimension" 1, the only order the
     * plug-in asks for). Keys: "category_id", "page", "display_count".
     */
    public static void getAlbumList(Map<String, String> specificParams, IDataCallBack<AlbumList> callBack) {
        request(specificParams, callBack, (catalogue, params) -> {
            long categoryId = Long.parseLong(params.get("category_id"));
            List<Catalogue.AlbumEntry> matches = new ArrayList<>();
            for (Catalogue.AlbumEntry album : catalogue.albums) {
                if (album.categoryId == categoryId) {
                    matches.add(album);
                }
            }
            matches.sort(Comparator.comparingLong((Catalogue.AlbumEntry album) -> album.playCount).reversed());
            AlbumList albumList = new AlbumList();
            albumList.setAlbums(page(toAlbums(matches), params));
            albumList.setTotalPage(totalPage(matches, params));
            return albumList;
        });
    }

    /**
     * The album tags of a category ("type" 0, the only kind the plug-in asks for). Key:
     * "category_id".
     */
    public static void getTags(Map<String, String> specificParams, IDataCallBack<TagList> callBack) {
        request(specificParams, callBack, (catalogue, params) -> {
            List<Tag> tags = new ArrayList<>();
            for (String name : catalogue.category(Long.parseLong(params.get("category_id"))).tags) {
                Tag tag = new Tag();
                tag.setTagName(name);
                tags.add(tag);
            }
            TagList tagList = new TagList();
            tagList.setTagList(tags);
            return tagList;
        });
    }

    /**
     * The most popular search texts, most popular first. Key: "top" (how many).
     */
    public static void getHotWords(Map<String, String> specificParams, IDataCallBack<HotWordList> callBack) {
        request(specificParams, callBack, (catalogue, params) -> {
            int top = Integer.parseInt(params.get("top"));
            List<HotWord> hotWords = new ArrayList<>();
            for (String word : catalogue.hotWords.subList(0, Math.min(top, catalogue.hotWords.size()))) {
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
     * recommended. Key: "display_count" (albums per category); the plug-in's "count" is not read.
     * The category names are left unset.
     */
    public static void getDiscoveryRecommendAlbums(Map<String, String> specificParams,
                                                   IDataCallBack<DiscoveryRecommendAlbumsList> callBack) {
        request(specificParams, callBack, (catalogue, params) -> {
            int displayCount = Integer.parseInt(params.get("display_count"));
            Map<Long, DiscoveryRecommendAlbums> groups = new LinkedHashMap<>();
            for (Catalogue.AlbumEntry album : catalogue.recommended()) {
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
     * The ranks, in catalogue order ("rank_type" 1, the only type the plug-in asks for). A rank
     * shows its first album's cover.
     */
    public static void getRankList(Map<String, String> specificParams, IDataCallBack<RankList> callBack) {
        request(specificParams, callBack, (catalogue, params) -> {
            List<Rank> ranks = new ArrayList<>();
            for (Catalogue.RankEntry entry : catalogue.ranks) {
                Rank rank = new Rank();
                rank.setRankKey(entry.key);
                rank.setRankTitle(entry.title);
                rank.setCoverUrl(entry.albumIds.isEmpty() ? null : catalogue.album(entry.albumIds.get(0)).cover);
                ranks.add(rank);
            }
            RankList rankList = new RankList();
            rankList.setRankList(ranks);
            return rankList;
        });
    }

    /**
     * One page of a rank's albums, in rank order. Keys: "rank_key", "page".
     */
    public static void getRankAlbumList(Map<String, String> specificParams, IDataCallBack<RankAlbumList> callBack) {
        request(specificParams, callBack, (catalogue, params) -> {
            List<Catalogue.AlbumEntry> albums = catalogue.albums(catalogue.rank(params.get("rank_key")).albumIds);
            RankAlbumList rankAlbumList = new RankAlbumList();
            rankAlbumList.setRankAlbumList(page(toAlbums(albums), params));
            rankAlbumList.setTotalPage(totalPage(albums, params));
            return rankAlbumList;
        });
    }

    /**
     * One page of the albums whose title holds the search text, ignoring case, in catalogue
     * order. Keys: "q" (not empty), "page".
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
            SearchAlbumList searchAlbumList = new SearchAlbumList();
            searchAlbumList.setAlbums(page(toAlbums(matches), params));
            searchAlbumList.setTotalPage(totalPage(matches, params));
            return searchAlbumList;
        });
    }

    /**
     * One page of the tracks whose title holds the search text, ignoring case: album by album in
     * catalogue order, each album's tracks ascending. Keys: "q" (not empty), "page". orderNum is
     * the track's place in its album, as for getTracks.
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
            SearchTrackList searchTrackList = new SearchTrackList();
            searchTrackList.setTracks(page(matches, params));
            searchTrackList.setTotalPage(totalPage(matches, params));
            return searchTrackList;
        });
    }

    /**
     * Answers a request now, from the catalogue as it is now, and delivers the answer through the
     * main thread's queue. A wrong parameter (IllegalArgumentException, a malformed number
     * included) gives onError.
     */
    private static <T> void request(Map<String, String> params, IDataCallBack<T> callBack,
                                    BiFunction<Catalogue, Map<String, String>, T> answer) {
        Handler mainHandler = new Handler(Looper.getMainLooper());
        try {
            T result = answer.apply(Catalogue.load(), params);
            mainHandler.post(() -> callBack.onSuccess(result));
        } catch (IOException e) {
            mainHandler.post(() -> callBack.onError(ERROR_NO_CATALOGUE, e.getMessage()));
        } catch (IllegalArgumentException e) {
            mainHandler.post(() -> callBack.onError(ERROR_PARAM, e.getMessage()));
        }
    }

    private static int pageSize(Map<String, String> params) {
        String displayCount = params.get("display_count");
        return displayCount != null ? Integer.parseInt(displayCount) : DEFAULT_PAGE_SIZE;
    }

    /**
     * The page that "page" and the page size ask for: for example 45 items, page 3, size 20 give
     * items 40 to 44.
     */
    private static <T> List<T> page(List<T> all, Map<String, String> params) {
        String page = params.get("page");
        int size = pageSize(params);
        int from = Math.min(all.size(), (page != null ? Integer.parseInt(page) - 1 : 0) * size);
        return new ArrayList<>(all.subList(from, Math.min(all.size(), from + size)));
    }

    /**
     * How many pages the whole list fills: 45 items of 20 a page fill 3.
     */
    private static int totalPage(List<?> all, Map<String, String> params) {
        int size = pageSize(params);
        return (all.size() + size - 1) / size;
    }

    /**
     * The lower-cased "q"; an empty one is an error.
     */
    private static String searchText(Map<String, String> params) {
        String q = params.get("q");
        if (q.isEmpty()) {
            throw new IllegalArgumentException("q is required");
        }
        return q.toLowerCase(Locale.ROOT);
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
        album.setCoverUrlMiddle(entry.cover);
        album.setCoverUrlLarge(entry.cover);
        album.setPlayCount(entry.playCount);
        return album;
    }

    /**
     * The track at the 0-based place index of the album, with the album's cover.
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
        track.setCoverUrlMiddle(album.cover);
        track.setCoverUrlLarge(album.cover);
        SubordinatedAlbum subordinatedAlbum = new SubordinatedAlbum();
        subordinatedAlbum.setAlbumId(album.id);
        subordinatedAlbum.setAlbumTitle(album.title);
        track.setAlbum(subordinatedAlbum);
        return track;
    }
}
