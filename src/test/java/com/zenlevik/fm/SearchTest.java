/*
 * Robolectric tests of search, which opens from Recommend's fake search box and uses
 * RecommendTestBase's catalogue. They cover hot words laid out in flowing lines; results of at
 * most three albums and three tracks, with each section's header on its first row; the paged
 * "more" lists; playing a track; clearing the text; and the empty state. The results list first
 * holds the hot words, and once text is typed it holds an FmSearchResultAdapter, on which search
 * waits for a given row count. A played track is checked both in the speaker's record and in the
 * audio bar of the screen that is open.
 */
package com.zenlevik.fm;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.zenlevik.fm.adapter.FmSearchResultAdapter;
import com.zenlevik.fm.view.impl.FmAlbumDetailFragment;
import com.zenlevik.fm.view.impl.FmAlbumRecommendFragment;
import com.zenlevik.fm.view.impl.FmAlbumSearchMoreFragment;
import com.zenlevik.fm.view.impl.FmTrackSearchMoreFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class SearchTest extends RecommendTestBase {

    /** Opens Recommend and taps the fake search box. */
    private RecyclerView openSearch() {
        openRecommend();
        find(R.id.layout_search_faker).performClick();
        pump(5);
        return find(R.id.rv_search_result);
    }

    /** Types the word and waits for that many result rows. */
    private void search(RecyclerView results, String word, int rows) {
        type(word);
        // The adapter type is checked as well as the count, so that a hot-word list of the same
        // size cannot pass as results.
        waitUntil(rows + " results for " + word, () -> results.getAdapter() instanceof FmSearchResultAdapter
                && results.getAdapter().getItemCount() == rows);
    }

    /** Types into the search panel's input. */
    private void type(String text) {
        ((EditText) find(R.id.plugin_edit_text)).setText(text);
    }

    @Test
    public void searchFromHotWordsOpensAlbumsAndPlaysTracks() {
        forwardPushes();
        RecyclerView results = openSearch();
        assertEquals(View.VISIBLE, find(R.id.v_search_view).getVisibility());
        assertEquals(View.VISIBLE, find(R.id.search_hot_word_hint).getVisibility());
        assertTrue(find(R.id.plugin_edit_text).isFocused());
        assertFalse(texts().contains(activity.getString(R.string.fm_subscribe)));
        // The catalogue has seven hot words, and only the first five are shown.
        waitUntil("hot words", () -> results.getAdapter().getItemCount() == 5);
        assertEquals(Arrays.asList("故事", "三国", "明朝", "相声", "夜读"), listTexts(results));
        // flow layout: each word right of the one before on its line, or first on a lower line
        for (int i = 1; i < 5; i++) {
            View before = results.getChildAt(i - 1);
            View word = results.getChildAt(i);
            // Word i either sits on the same line at or past the right edge of the word before it,
            // or starts a lower line aligned with the left edge of the first word.
            assertTrue(i + "", word.getTop() == before.getTop() && word.getLeft() >= before.getRight()
                    || word.getTop() >= before.getBottom() && word.getLeft() == results.getChildAt(0).getLeft());
        }

        // Tapping a hot word puts it in the input and searches for it. 三国 matches one album and no
        // track, which gives one row.
        tapRow(results, 1);
        assertEquals("三国", ((EditText) find(R.id.plugin_edit_text)).getText().toString());
        waitUntil("search of the hot word", () -> results.getAdapter() instanceof FmSearchResultAdapter
                && results.getAdapter().getItemCount() == 1);
        row(results, 0).findViewById(R.id.ly_search_album_item).performClick();
        pump(3);
        assertTrue(top() instanceof FmAlbumDetailFragment);
        waitUntil("album detail", () -> texts().contains("三国往事"));
        back(FmAlbumRecommendFragment.class);

        // 故事 matches 22 albums and 44 tracks, capped at three of each, which gives six rows.
        search(results, "故事", 6);
        // row 4 is the second track: 故事1下, place 1 of album 1001
        row(results, 4).findViewById(R.id.ly_search_track_item).performClick();
        waitUntil("speaker plays it", () -> "故事1下".equals(currentTrack().get("title").getAsString()));
        // The track id is 100001 + 1*10, the second track of album 1001.
        assertEquals("{\"albumId\":\"1001\",\"trackId\":\"100011\"}", currentTrack().get("extra").getAsString());
        // the pushed media state reaches Recommend: the bar shows the track, loading ends
        waitUntil("audio bar shows the track", () -> "故事1下".equals(barTitle(find(R.id.audio_control_bar))));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());

        // Cancel restores the fake box height, hides the panel, empties the text and brings the
        // subscribe label back.
        find(R.id.tv_search_cancel).performClick();
        pump(6);
        // the fake box is back at its own height
        assertEquals(activity.getResources().getDimensionPixelOffset(R.dimen.search_fake_height),
                ((TextView) find(R.id.tv_search_fake)).getMaxHeight());
        assertEquals(View.GONE, find(R.id.v_search_view).getVisibility());
        assertEquals("", ((EditText) find(R.id.plugin_edit_text)).getText().toString());
        assertTrue(texts().contains(activity.getString(R.string.fm_subscribe)));
    }

    @Test
    public void moreListsLoadTwentyAPageUntilTheLastPage() {
        forwardPushes();
        RecyclerView results = openSearch();
        search(results, "故事", 6);
        row(results, 0).findViewById(R.id.item_search_album_more).performClick();
        pump(3);
        assertTrue(top() instanceof FmAlbumSearchMoreFragment);
        RecyclerView albums = find(R.id.rv_fm_album_list);
        // Albums come in pages of 20: the first page holds 20 rows and the next brings the total
        // to 22. Album 21 has no ·精选 suffix, so row 20 shows a bare title.
        loadUntil(albums, 20);
        loadUntil(albums, 22);
        assertEquals("夜读故事21", rowTexts(albums, 20).get(0));
        assertEnded(albums);
        // The album list's bar is kept before Back so it can be read after that screen closes.
        View closedBar = find(R.id.audio_control_bar);
        back(FmAlbumRecommendFragment.class);

        row(results, 3).findViewById(R.id.item_search_track_more).performClick();
        pump(3);
        assertTrue(top() instanceof FmTrackSearchMoreFragment);
        RecyclerView tracks = find(R.id.rv_fm_track_search_list);
        // Tracks come in pages of 20, 40 and then 44, ordered by album and then by place. Row 40
        // is therefore album 21's first track, and row 42 is album 22's first track.
        loadUntil(tracks, 20);
        loadUntil(tracks, 40);
        loadUntil(tracks, 44);
        assertEquals("故事21上", rowTexts(tracks, 40).get(0));
        assertEnded(tracks);
        // 故事22上: place 0 of album 1022
        tapRow(tracks, 42);
        waitUntil("speaker plays it", () -> "故事22上".equals(currentTrack().get("title").getAsString()));
        // the pushed state reaches the open screen, not the closed album list
        waitUntil("bar of the open list", () -> "故事22上".equals(barTitle(find(R.id.audio_control_bar))));
        // The album list closed before anything played, so its bar still has no title.
        assertNull(barTitle(closedBar));
    }

    @Test
    public void atMostThreeOfEachWithTheSectionHeaderOnTheFirstRow() {
        RecyclerView results = openSearch();
        search(results, "故事", 6);
        // Row 0 carries the album header next to the first album, and row 3 carries the track
        // header next to the first track, shown with its album title and the month of its update
        // time.
        assertEquals(Arrays.asList("专辑", "更多", "夜读故事1·精选", "夜读故事1·精选简介"), rowTexts(results, 0));
        assertEquals(Arrays.asList("夜读故事3·精选", "夜读故事3·精选简介"), rowTexts(results, 2));
        assertEquals(Arrays.asList("节目", "更多", "故事1上", "夜读故事1·精选", "2017-07"), rowTexts(results, 3));
        assertEquals(Arrays.asList("故事2上", "夜读故事2·精选", "2017-07"), rowTexts(results, 5));
        // no album matches: the track header is on row 0
        search(results, "上", 3);
        assertEquals(Arrays.asList("节目", "更多", "故事1上", "夜读故事1·精选", "2017-07"), rowTexts(results, 0));
        // no track matches: albums only
        search(results, "精选", 3);
        assertEquals(Arrays.asList("夜读故事3·精选", "夜读故事3·精选简介"), rowTexts(results, 2));
    }

    @Test
    public void emptyTextShowsHotWordsAgainAndNoMatchTheEmptyState() {
        RecyclerView results = openSearch();
        search(results, "故事", 6);
        // The clear button empties the text, which brings back the hot words with the empty layout
        // hidden. A word that matches nothing then swaps the visibility of the two.
        find(R.id.plugin_edit_clear).performClick();
        pump(3);
        assertEquals("", ((EditText) find(R.id.plugin_edit_text)).getText().toString());
        assertEquals(View.VISIBLE, results.getVisibility());
        assertEquals(View.INVISIBLE, find(R.id.search_empty_layout).getVisibility());
        assertEquals(Arrays.asList("故事", "三国", "明朝", "相声", "夜读"), listTexts(results));

        type("没有这个词");
        waitUntil("empty state", () -> find(R.id.search_empty_layout).getVisibility() == View.VISIBLE);
        assertEquals(View.INVISIBLE, results.getVisibility());
        assertTrue(texts().contains(activity.getString(R.string.plugin_search_empty)));
    }

    private static List<String> listTexts(RecyclerView list) {
        List<String> out = new ArrayList<>();
        // The texts are gathered with the base's collectTexts.
        collectTexts(list, out);
        return out;
    }
}
