/*
 * Exercises the category album list, rank list, rank album list and secondary category screens
 * under Robolectric. They run against a generated catalogue of 45 albums in category 3 and a seed
 * whose playing entry is index 0 of album 3001. Each test opens Recommend through the base class,
 * taps into a screen, and waits in listOf until that screen is on top with the expected row count
 * before it checks texts, paging and shown dialogs. Paging is checked by counting shown dialogs
 * before and after loading, expecting one per requested page. The no-network test disconnects only
 * after Recommend has loaded, and the control-bar test forwards backend pushes first and later
 * clears the listener so that only polling can change the bar.
 */
package com.zenlevik.fm;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ximalaya.ting.android.opensdk.model.ranks.Rank;
import com.zenlevik.fm.view.impl.FmAlbumDetailFragment;
import com.zenlevik.fm.view.impl.FmAlbumListFragment;
import com.zenlevik.fm.view.impl.FmAlbumSecondaryCategoryFragment;
import com.zenlevik.fm.view.impl.FmPlayControlFragment;
import com.zenlevik.fm.view.impl.FmRankAlbumListFragment;
import com.zenlevik.fm.view.impl.FmRankListFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * The category album list, the rank list, the rank album list (from Recommend) and
 * the secondary category screen (started with its arguments), with paging, the no-network branch
 * and the audio control bar.
 */
@RunWith(RobolectricTestRunner.class)
public class CategoryRankTest extends FmTestBase {

    @Override
    protected File seedFile() throws IOException {
        // Album 3001 at index 0 is the first album of catalogue(), so its track 第一集 is the title
        // every bar assertion starts from.
        return writeTemp("{\"playing\": {\"albumId\": 3001, \"index\": 0, \"playState\": 0}}");
    }

    @Override
    protected File catalogueFile() throws IOException {
        // The catalogue is written to a temporary file because the base class reads its path in
        // startBackend before any screen starts.
        return writeTemp(catalogue());
    }

    /**
     * Category 3 with 45 albums, most played first: 小说01 (anchor 主播01, played 8990) to 小说45;
     * three ranks besides the four the program drops.
     */
    private static String catalogue() {
        // Play counts fall by ten per album, so list order matches numbering: album 1 gets 9000 -
        // 10 = 8990 and album 45 gets 8550.
        StringBuilder albums = new StringBuilder();
        for (int i = 1; i <= 45; i++) {
            // Each %d1 and %d2 appends a digit to the album id, so album 3001 gets tracks 30011
            // and 30012.
            albums.append(i > 1 ? "," : "").append(String.format(
                    "{\"id\": %d, \"title\": \"小说%02d\", \"category_id\": 3, \"anchor\": \"主播%02d\","
                            + " \"play_count\": %d, \"tracks\": [{\"id\": %d1, \"title\": \"第一集\"},"
                            + " {\"id\": %d2, \"title\": \"第二集\"}]}",
                    3000 + i, i, i, 9000 - 10 * i, 3000 + i, 3000 + i));
        }
        // The hot rank holds albums 3001 to 3040, forty albums or exactly two pages of twenty.
        StringBuilder hot = new StringBuilder("3001");
        for (int i = 2; i <= 40; i++) {
            hot.append(", ").append(3000 + i);
        }
        // Besides 热播榜, 新品榜 and 经典榜, four ranks titled 丢1 to 丢4 sit between them; the rank list
        // test expects only the first three to show, in catalogue order.
        return "{\"categories\": [{\"id\": 3, \"name\": \"有声小说\", \"tags\": [\"悬疑\", \"武侠\", \"都市\"]}],"
                + " \"albums\": [" + albums + "], \"ranks\": ["
                + rank("1_57_ranking:track:scoreByTime:1:0", "丢1", "3001") + ","
                + rank("hot", "热播榜", hot.toString()) + ","
                + rank("1_54_ranking:track:shared:1:0", "丢2", "3001") + ","
                + rank("new", "新品榜", "3002, 3003") + ","
                + rank("1_55_ranking:track:played:1:2", "丢3", "3001") + ","
                + rank("classic", "经典榜", "3004") + ","
                + rank("1_52_ranking:track:commented:7:4", "丢4", "3001") + "]}";
    }

    /** Taps a view of a row of the recommend list: row 0 is the header, row 1 the category. */
    private void tapOnRecommend(int row, int id) {
        // row() scrolls the row into view and pumps first, so the view exists before the click;
        // the pumps afterwards let the new screen load.
        row(find(R.id.rv_fm_album_category), row).findViewById(id).performClick();
        pump(3);
    }

    /** The list of the top screen once that screen is the one expected and its list holds rows. */
    private RecyclerView listOf(Class<?> screen, int id, int rows) {
        // The checks run in this order because find dereferences top().getView(): during a
        // transition the top is a different screen or has no view yet.
        waitUntil(screen.getSimpleName() + " with " + rows + " rows", () -> screen.isInstance(top())
                && top().getView() != null && items(find(id)) == rows);
        return find(id);
    }

    private String title() {
        // The explicit type argument makes find return a TextView; otherwise T would be inferred
        // as View and getText would not compile.
        return this.<TextView>find(R.id.plugin_title_center).getText().toString();
    }

    @Test
    public void categoryAlbumListPagesTwentyAtATimeUntilTheLastPage() {
        openRecommend(3);
        tapOnRecommend(1, R.id.tv_more);
        RecyclerView albums = listOf(FmAlbumListFragment.class, R.id.rv_fm_album_list, 20);
        assertEquals("有声小说", title());
        assertEquals(Arrays.asList("小说01", "主播01", "8990"), rowTexts(albums, 0));
        // The count is taken after page 1 so that only the loads of later pages are compared.
        int loadings = ShadowDialog.getShownDialogs().size();

        // 45 albums at twenty a page give pages of 20, 20 and 5, so 40 and then 45 are the sizes
        // after pages 2 and 3.
        loadUntil(albums, 40);
        // the page was advanced before the request: page 2 follows page 1
        assertEquals("小说21", rowTexts(albums, 20).get(0));
        loadUntil(albums, 45);
        // page 3 of 3 was the last: no load-more row, nothing more asked for
        assertEnded(albums);
        // Pages 2 and 3 each show one loading dialog, hence two more than before.
        assertEquals("one loading a page", loadings + 2, ShadowDialog.getShownDialogs().size());
        View last = row(albums, 44);
        // On the final row the full-width divider shows and the inset one is hidden.
        assertEquals(View.VISIBLE, last.findViewById(R.id.divider).getVisibility());
        assertEquals(View.INVISIBLE, last.findViewById(R.id.margin_divider).getVisibility());

        // Row 44 is the last album, so its detail must show 小说45.
        tapRow(albums, 44);
        waitUntil("album detail", () -> top() instanceof FmAlbumDetailFragment && texts().contains("小说45"));
    }

    @Test
    public void rankListWithoutDroppedRanksOpensRankAlbumsPagedToTheExactLastPage() {
        openRecommend(3);
        tapOnRecommend(0, R.id.fm_album_category_hot_more);
        RecyclerView ranks = listOf(FmRankListFragment.class, R.id.rv_rank_list, 3);
        List<String> titles = new ArrayList<>();
        // The adapter's data holds Rank objects, so the titles are read from the data rather than
        // from row views.
        for (Object rank : ((BaseQuickAdapter<?, ?>) ranks.getAdapter()).getData()) {
            titles.add(((Rank) rank).getRankTitle());
        }
        assertEquals(Arrays.asList("热播榜", "新品榜", "经典榜"), titles);
        // The bar already shows the seeded track on the rank list, before any rank is opened.
        assertEquals("第一集", barTitle());

        tapRow(ranks, 0);
        RecyclerView albums = listOf(FmRankAlbumListFragment.class, R.id.rv_fm_rank_album_list, 20);
        assertEquals("第一集", barTitle());
        // Page 1 of the rank is in; only page 2 should add a dialog.
        int loadings = ShadowDialog.getShownDialogs().size();
        loadUntil(albums, 40);
        assertEquals("小说21", rowTexts(albums, 20).get(0));
        // 40 albums are exactly two pages: page 2 is the last, no empty page 3 is asked for
        assertEnded(albums);
        assertEquals("one loading a page", loadings + 1, ShadowDialog.getShownDialogs().size());

        tapRow(albums, 39);
        waitUntil("album detail", () -> top() instanceof FmAlbumDetailFragment && texts().contains("小说40"));
    }

    @Test
    public void secondaryCategoryListsTheTagsAndOpensTheParentCategoryTitledWithTheTag() {
        launch();
        FmAlbumSecondaryCategoryFragment secondary = new FmAlbumSecondaryCategoryFragment();
        Bundle args = new Bundle();
        // The fragment reads its category from these argument keys, so it is started directly
        // instead of through Recommend.
        args.putInt("categoryId", 3);
        args.putString("categoryName", "有声小说");
        secondary.setArguments(args);
        activity.start(secondary);
        RecyclerView tags = listOf(FmAlbumSecondaryCategoryFragment.class, R.id.rv_album_secondary_list, 3);
        // The screen title comes first in layout order, then one row per tag of category 3.
        assertEquals(Arrays.asList("有声小说", "悬疑", "武侠", "都市"), texts());
        for (int i = 0; i < 3; i++) {
            View divider = row(tags, i).findViewById(R.id.tv_album_secondary_category_divider);
            // Only the last of the three tags hides its divider: i = 0 and 1 expect visible, i = 2
            // hidden.
            assertEquals("divider of tag " + i, i < 2, divider.getVisibility() == View.VISIBLE);
        }

        // Row 1 is 武侠; the album list keeps the parent category's albums but uses the tag as its
        // title.
        tapRow(tags, 1);
        RecyclerView albums = listOf(FmAlbumListFragment.class, R.id.rv_fm_album_list, 20);
        assertEquals("武侠", title());
        assertEquals("小说01", rowTexts(albums, 0).get(0));
    }

    @Test
    public void withoutNetworkTheListsRequestNothingAndShowNoLoading() {
        openRecommend(3);
        // Disconnecting after openRecommend leaves Recommend's rows in place, so the taps below
        // still find their targets.
        ConnectivityManager connectivity = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(connectivity).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.DISCONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.DISCONNECTED));
        int dialogs = ShadowDialog.getShownDialogs().size();

        // each screen stays empty: an answer would have arrived within the pumps
        tapOnRecommend(1, R.id.tv_more);
        pump(5);
        listOf(FmAlbumListFragment.class, R.id.rv_fm_album_list, 0);
        // tapOnRecommend looks up the list on the top screen, so Recommend must be on top again
        // before each tap.
        activity.onBackPressed();
        tapOnRecommend(0, R.id.fm_album_category_hot_more);
        pump(5);
        listOf(FmRankListFragment.class, R.id.rv_rank_list, 0);
        activity.onBackPressed();
        // The header's first hot entry opens a rank album list directly, skipping the rank list.
        tapOnRecommend(0, R.id.ly_fm_hot_1);
        pump(5);
        listOf(FmRankAlbumListFragment.class, R.id.rv_fm_rank_album_list, 0);
        // No screen showed a loading dialog while offline.
        assertEquals(dialogs, ShadowDialog.getShownDialogs().size());
    }

    private String barTitle() {
        return barTitle(find(R.id.audio_control_bar));
    }

    @Test
    public void audioControlBarFollowsTheStoredTrackAndOpensPlayControl() {
        // The listener must be set before the push is sent, or the push never becomes a broadcast.
        forwardPushes();
        openRecommend(3);
        tapOnRecommend(1, R.id.tv_more);
        listOf(FmAlbumListFragment.class, R.id.rv_fm_album_list, 20);
        assertEquals("第一集", barTitle());

        // another controller of the speaker skips to the next track
        backendCall("POST", "push/device/control", "{\"type\": 0, \"action\": {\"action\": 2}}");
        waitUntil("bar after the push", () -> "第二集".equals(barTitle()));

        // pushes no longer forwarded: the subscriptions screen below polls the current track
        server.setPushListener(null);
        backendCall("POST", "push/device/control", "{\"type\": 0, \"action\": {\"action\": 3}}");
        waitForPoll("bar after the poll", () -> "第一集".equals(barTitle()));

        // The bar itself is clickable and opens the play control screen.
        find(R.id.audio_control_bar).performClick();
        waitUntil("play control", () -> top() instanceof FmPlayControlFragment);
    }
}
