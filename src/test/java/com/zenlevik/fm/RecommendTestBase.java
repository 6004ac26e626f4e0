package com.zenlevik.fm;

import android.support.v7.widget.RecyclerView;

import java.io.File;
import java.io.IOException;

import static org.junit.Assert.assertTrue;

/**
 * Opens Recommend from the subscriptions screen, nothing playing yet, on this catalogue: 22 albums
 * and 44 tracks match "故事" (two pages of albums, three of tracks), 20 albums and no track "精选",
 * 22 tracks and no album "上"; recommended: a category id the helper does not know (99) between
 * known ones, rows of three, one and two albums; the four rank keys the presenter drops among three
 * others; seven hot words.
 */
abstract class RecommendTestBase extends FmTestBase {

    @Override
    protected File seedFile() throws IOException {
        return writeTemp("{}");
    }

    @Override
    protected File catalogueFile() throws IOException {
        return writeTemp(catalogue());
    }

    /** Title-bar "+" of the subscriptions screen opens Recommend; waits for its five rows. */
    protected RecyclerView openRecommend() {
        return openRecommend(5);
    }

    protected void back(Class<?> expected) {
        activity.onBackPressed();
        pump(3);
        assertTrue(String.valueOf(top()), expected.isInstance(top()));
    }

    private static String catalogue() {
        StringBuilder albums = new StringBuilder();
        StringBuilder recommend = new StringBuilder();
        for (int n = 1; n <= 22; n++) {
            albums.append(album(1000 + n, "夜读故事" + n + (n <= 20 ? "·精选" : ""), 3, 150000 * n,
                    "{\"id\": " + (100000 + n * 10) + ", \"title\": \"故事" + n + "上\", \"updated_at\": 1500000000000},"
                            + "{\"id\": " + (100001 + n * 10) + ", \"title\": \"故事" + n + "下\", \"updated_at\": 1500000000000}"))
                    .append(',');
            if (n <= 4) {
                recommend.append(1000 + n).append(',');
            }
        }
        albums.append(album(2001, "传统相声", 12, 12, "")).append(',')
                .append(album(3001, "明朝往事", 9, 9999, "")).append(',')
                .append(album(3002, "三国往事", 9, 10000, "")).append(',')
                .append(album(9901, "城市夜归人", 99, 1, ""));
        recommend.append("9901,2001,3001,3002");
        return "{\"categories\": [{\"id\": 3, \"name\": \"小说\"}, {\"id\": 9, \"name\": \"历史\"},"
                + " {\"id\": 12, \"name\": \"相声\"}, {\"id\": 99, \"name\": \"城市\"}],"
                + " \"albums\": [" + albums + "],"
                + " \"hot_words\": [\"故事\", \"三国\", \"明朝\", \"相声\", \"夜读\", \"评书\", \"英语\"],"
                + " \"ranks\": [" + rank("1_57_ranking:track:scoreByTime:1:0", "最新节目榜", "1001, 1002")
                + "," + rank("1_0_ranking:album:played:1:0", "热门专辑榜", "1001, 1002")
                + "," + rank("1_54_ranking:track:shared:1:0", "分享最多节目榜", "1001, 1002")
                + "," + rank("1_55_ranking:track:played:1:2", "最多播放节目榜", "1001, 1002")
                + "," + rank("1_3_ranking:album:played:7:3", "有声小说榜", "3002")
                + "," + rank("1_52_ranking:track:commented:7:4", "最多评论节目榜", "1001, 1002")
                + "," + rank("1_9_ranking:album:played:7:9", "历史故事榜", "1001, 1002") + "],"
                + " \"recommend\": [" + recommend + "]}";
    }

    protected static String album(long id, String title, long category, long playCount, String tracks) {
        return "{\"id\": " + id + ", \"title\": \"" + title + "\", \"category_id\": " + category
                + ", \"intro\": \"" + title + "简介\", \"anchor\": \"主播" + id + "\", \"play_count\": " + playCount
                + ", \"cover\": \"http://cover.invalid/" + id + ".jpg\", \"tracks\": [" + tracks + "]}";
    }
}
