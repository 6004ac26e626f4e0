/*
 * Robolectric tests of the Recommend screen, using the catalogue built in RecommendTestBase. Row 0
 * is the hot-ranks header, and each later row is one known category, with the footer at the end.
 * The tests follow each tappable area to its screen and come back with back, check the texts of
 * each row, and check that rows rebound while scrolling still show all their albums.
 */
package com.zenlevik.fm;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.zenlevik.fm.view.impl.FmAlbumDetailFragment;
import com.zenlevik.fm.view.impl.FmAlbumListFragment;
import com.zenlevik.fm.view.impl.FmAlbumRecommendFragment;
import com.zenlevik.fm.view.impl.FmRankAlbumListFragment;
import com.zenlevik.fm.view.impl.FmRankListFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.IOException;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class RecommendTest extends RecommendTestBase {

    @Test
    public void recommendOpensRanksCategoryListsAndAlbums() {
        RecyclerView list = openRecommend();
        // The header's texts are its label, the more link, and the three album ranks that are
        // kept.
        assertEquals(Arrays.asList("热门榜单", "更多", "热门专辑榜", "有声小说榜", "历史故事榜"), rowTexts(list, 0));

        find(R.id.fm_album_category_hot_more).performClick();
        pump(3);
        assertTrue(top() instanceof FmRankListFragment);
        back(FmAlbumRecommendFragment.class);

        // The second rank slot is 有声小说榜, whose only album is 3002, 三国往事.
        row(list, 0).findViewById(R.id.ly_fm_hot_2).performClick();
        pump(3);
        assertTrue(top() instanceof FmRankAlbumListFragment);
        waitUntil("albums of 有声小说榜", () -> texts().contains("三国往事"));
        back(FmAlbumRecommendFragment.class);

        // Row 3 is the 历史故事 category (id 9), which holds 三国往事.
        row(list, 3).findViewById(R.id.tv_more).performClick();
        pump(3);
        assertTrue(top() instanceof FmAlbumListFragment);
        waitUntil("albums of 历史故事", () -> texts().contains("三国往事"));
        back(FmAlbumRecommendFragment.class);

        // The second slot of row 1 is album 1002, so the detail screen shows its title.
        row(list, 1).findViewById(R.id.ly_recommend_2).performClick();
        pump(3);
        assertTrue(top() instanceof FmAlbumDetailFragment);
        waitUntil("album detail", () -> texts().contains("夜读故事2·精选"));
    }

    @Test
    public void onlyKnownCategoriesNamedByTheHelperAndNoDroppedRanks() {
        RecyclerView list = openRecommend();
        // one album: the second and third slots hidden; two albums: the third hidden
        assertEquals(Arrays.asList("相声评书", "更多", "传统相声", "主播2001", "12"), rowTexts(list, 2));
        assertEquals(Arrays.asList("历史故事", "更多", "明朝往事", "主播3001", "9999",
                "三国往事", "主播3002", "1.0万"), rowTexts(list, 3));
        // category 99 (recommended between 3 and 12) is gone; the names are the helper's, not the catalogue's
        assertEquals(Arrays.asList("有声小说", "更多", "夜读故事1·精选", "主播1001", "15.0万",
                "夜读故事2·精选", "主播1002", "30.0万", "夜读故事3·精选", "主播1003", "45.0万"), rowTexts(list, 1));
        List<String> header = rowTexts(list, 0);
        for (String dropped : new String[]{"最新节目榜", "分享最多节目榜", "最多播放节目榜", "最多评论节目榜"}) {
            assertFalse(header.toString(), header.contains(dropped));
        }
        // The three album ranks stay in catalogue order once the four track ranks are removed.
        assertEquals(Arrays.asList("热门专辑榜", "有声小说榜", "历史故事榜"), header.subList(2, 5));
    }

    /** Six categories of one album, then six of three: scrolling down binds full rows into recycled short ones. */
    @Test
    public void recycledRowsShowEveryAlbumOfTheirCategory() throws IOException {
        // Twelve categories are used: c 0 to 5 get one album each, and c 6 to 11 get three. Ids
        // are 5000 + c*10 + a, so c=7, a=2 gives 5072, and every album is recommended.
        long[] categories = {1, 2, 3, 6, 7, 8, 9, 10, 12, 13, 28, 38};
        StringBuilder albums = new StringBuilder();
        StringBuilder recommend = new StringBuilder();
        for (int c = 0; c < categories.length; c++) {
            for (int a = 0; a < (c < 6 ? 1 : 3); a++) {
                long id = 5000 + c * 10 + a;
                String comma = albums.length() > 0 ? "," : "";
                albums.append(comma).append(album(id, "专辑" + id, categories[c], 1, ""));
                recommend.append(comma).append(id);
            }
        }
        // The catalogue for this test is passed as a file path in a system property, which is set
        // before the screen opens.
        System.setProperty("ximalaya.catalogue",
                writeTemp("{\"albums\": [" + albums + "], \"recommend\": [" + recommend + "], \"ranks\": ["
                        + rank("1_1", "榜一", "5000") + "," + rank("1_2", "榜二", "5010") + ","
                        + rank("1_3", "榜三", "5020") + "]}").getAbsolutePath());
        // The list waits for 14 items: the header, twelve category rows and the footer.
        RecyclerView list = openRecommend(14);
        // The list is scrolled in 100-pixel steps with a tick after each, so rows that leave the
        // screen are recycled and rebound further down.
        while (list.canScrollVertically(1)) {
            list.scrollBy(0, 100);
            pump(1);
        }
        int fullRows = 0;
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            int position = list.getChildAdapterPosition(row);
            // Positions 7 to 12 hold categories c=6 to 11, the three-album ones, and position 13
            // is the footer.
            if (position > 6 && position <= 12) { // the three-album categories, not the footer
                fullRows++;
                assertEquals(View.VISIBLE, row.findViewById(R.id.ly_recommend_2).getVisibility());
                assertEquals(View.VISIBLE, row.findViewById(R.id.ly_recommend_3).getVisibility());
            }
        }
        // At least one such row must be on screen, or the loop above would have checked nothing.
        assertTrue(fullRows > 0);
    }
}
