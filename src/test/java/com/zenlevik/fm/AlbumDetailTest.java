/*
 * Robolectric tests of the FM album detail screen, reached through the subscriptions list. Before
 * each test, openSubscriptions launches the app. Each test then opens one subscribed album by its
 * row, taps views and checks the screen, toasts, dialogs and backend state. The catalogue and seed
 * written here fix the data: four albums, four subscriptions ordered by subscribe date, one
 * playing album and one history entry. The helpers at the end read adapters and view holders by
 * view id, so the assertions check the rows as the lists rendered them.
 */
package com.zenlevik.fm;

import android.app.Dialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zenlevik.fm.bean.ProgramBean;
import com.zenlevik.fm.bean.SubscribeBean;
import com.zenlevik.fm.bean.TrackBean;
import com.zenlevik.fm.view.impl.FmAlbumDetailFragment;
import com.zenlevik.fm.view.impl.FmSubscribeFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Album detail, opened from the subscriptions screen: subscribe toggle, page picker,
 * channel list, history header, playing on the speaker.
 */
@RunWith(RobolectricTestRunner.class)
public class AlbumDetailTest extends FmTestBase {

    // Subscription rows, newest first, after the list's header row.
    private static final int ROW_LONG = 1;
    /**
     * Short was subscribed the day before Long, so it is second.
     */
    private static final int ROW_SHORT = 2;
    /**
     * Other is third; it is the album playing in the seed.
     */
    private static final int ROW_PLAYING = 3;
    /**
     * Big is the oldest subscription, so it comes last.
     */
    private static final int ROW_BIG = 4;

    @Override
    protected File catalogueFile() throws IOException {
        // Album 30000000 gives track ids from 3000000000 upward, which is beyond the int maximum
        // of 2147483647. Other has only three tracks.
        return writeTemp("{\"categories\":[{\"id\":3,\"name\":\"有声小说\",\"tags\":[]}],\"albums\":["
                + album(2001, "Long", 45) + "," + album(2002, "Other", 3) + "," + album(2003, "Short", 12)
                + "," + album(30000000, "Big", 3) + "]}");
    }

    /**
     * Long (45 tracks, its 8th track last played), Short (12) and Big (track ids beyond int)
     * subscribed; Other's first track plays.
     */
    @Override
    protected File seedFile() throws IOException {
        // The subscribe dates set the row order above. playState 0 with index 0 makes Other track
        // 1 current. History index 7 is Long's eighth track, which the continue-playing header
        // names.
        return writeTemp("{\"subscriptions\":[{\"albumId\":30000000,\"subscribeDate\":\"2025-12-31T08:00:00\"},"
                + "{\"albumId\":2002,\"subscribeDate\":\"2026-01-01T08:00:00\"},"
                + "{\"albumId\":2003,\"subscribeDate\":\"2026-01-02T08:00:00\"},"
                + "{\"albumId\":2001,\"subscribeDate\":\"2026-01-03T08:00:00\"}],"
                + "\"playing\":{\"albumId\":2002,\"index\":0,\"playState\":0},"
                + "\"history\":[{\"albumId\":2001,\"index\":7}]}");
    }

    /** Track i (0-based) of album id has id id*100+i and title "TITLE track i+1". */
    private static String album(long id, String title, int tracks) {
        // id is a long, so id*100+i does not overflow for Big: 30000000*100 is 3000000000.
        StringBuilder json = new StringBuilder("{\"id\":" + id + ",\"title\":\"" + title + "\",\"category_id\":3,"
                + "\"intro\":\"intro of " + title + "\",\"anchor\":\"anchor" + id + "\",\"play_count\":1234,"
                + "\"cover\":\"http://cover.invalid/" + id + ".jpg\",\"tracks\":[");
        for (int i = 0; i < tracks; i++) {
            // Ids start at id*100 while titles count from 1. For example, Long track 2 has id
            // 200101.
            json.append(i == 0 ? "" : ",").append("{\"id\":").append(id * 100 + i).append(",\"title\":\"")
                    .append(title).append(" track ").append(i + 1)
                    .append("\",\"duration\":600,\"play_count\":10,\"updated_at\":1500000000000}");
        }
        return json.append("]}").toString();
    }

    @Test
    public void subscribePageJumpAndPlayTheSecondRowOfPageThree() {
        forwardPushes();
        openAlbum(ROW_LONG);
        List<String> texts = texts();
        // The header turns history index 7 into track 8, and the tab label carries the 45-track
        // total.
        assertTrue(texts.toString(), texts.containsAll(Arrays.asList("Long", "主播： anchor2001", "已订阅", "详情",
                "节目(45)", "继续播放：anchor2001《Long track 8》")));
        // The detail opens on the second tab, the track list, whose first page holds 20 rows.
        assertEquals(1, ((ViewPager) find(R.id.viewpager)).getCurrentItem());
        assertEquals(20, trackAdapter().getData().size());

        // Unsubscribing and then subscribing again. Each step waits for the box, and the list
        // below must follow the reply.
        clickSubscribe();
        waitUntil("unsubscribed", () -> !subscribeBox().isChecked());
        assertEquals("已取消订阅", ShadowToast.getTextOfLatestToast());
        assertFalse(subscriptionsBelow().contains("Long"));
        clickSubscribe();
        waitUntil("subscribed", () -> subscribeBox().isChecked() && subscriptionsBelow().contains("Long"));
        assertEquals("订阅成功", ShadowToast.getTextOfLatestToast());
        assertEquals("已订阅", subscribeBox().getText().toString());

        // Loading 40 rows first shows that the page labels are derived from the 45-track total,
        // not from what has loaded: 1~20, 21~40, 41~45.
        loadUntil(find(R.id.rv_channel_list), 40);
        ((TabLayout) find(R.id.tabs)).getTabAt(0).select();
        pump(3);
        assertEquals(Arrays.asList("1~20", "21~40", "41~45"), pageLabels());
        assertTrue(pageBox(0).isChecked());
        // The intro on the first tab starts with two tab characters.
        assertTrue(texts().contains("\t\tintro of Long"));
        // The third label replaces the list with tracks 41 to 45, so there are 5 rows, and the
        // view returns to the list tab.
        tapRow(pages(), 2);
        waitUntil("page 3", () -> trackAdapter().getData().size() == 5);
        assertEquals(1, ((ViewPager) find(R.id.viewpager)).getCurrentItem());
        assertEquals("Long track 41", trackAdapter().getData().get(0).getTrackTitle());

        // Tapping a track must show a new loading dialog, which is told apart by identity from the
        // one before.
        Dialog before = ShadowDialog.getLatestDialog();
        // Row 1 of page three is Long track 42.
        tapTrack(1);
        Dialog loading = ShadowDialog.getLatestDialog();
        assertNotSame(before, loading);
        waitUntil("playing", () -> "Long track 42".equals(currentTrack().get("title").getAsString()));
        // The row counts as marked only once the loading dialog has gone.
        waitUntil("row marked", () -> !loading.isShowing() && isMarkedPlaying(1));

        Toolbar toolbar = find(R.id.toolbar);
        // The toolbar's navigation control is an ImageButton child, and clicking it leaves the
        // detail for the subscriptions screen.
        for (int i = 0; i < toolbar.getChildCount(); i++) {
            if (toolbar.getChildAt(i) instanceof ImageButton) {
                toolbar.getChildAt(i).performClick();
            }
        }
        pump(3);
        assertTrue(top() instanceof FmSubscribeFragment);
    }

    @Test
    public void twelveTracksMakeOnePageLabel() {
        // Twelve tracks fit one page, so there is a single label and all 12 rows load at once.
        openAlbum(ROW_SHORT);
        assertTrue(texts().contains("节目(12)"));
        assertEquals(12, trackAdapter().getData().size());
        assertEquals(Arrays.asList("1~12"), pageLabels());
        assertTrue(pageBox(0).isChecked());
    }

    /** After a jump rows count from the page jumped to, also when later pages load below it; history keeps its index. */
    @Test
    public void indexAfterPageJumpAndLoadMore() {
        forwardPushes();
        openAlbum(ROW_LONG);
        ((TabLayout) find(R.id.tabs)).getTabAt(0).select();
        pump(3);
        // The second label shows tracks 21 to 40.
        tapRow(pages(), 1);
        waitUntil("page 2", () -> "Long track 21".equals(trackAdapter().getData().get(0).getTrackTitle()));
        // Loading more to 25 rows appends tracks 41 to 45 below track 40.
        loadUntil(find(R.id.rv_channel_list), 25);

        tapRow(find(R.id.rv_channel_list), 0); // the "continue playing" header
        waitUntil("history played", () -> "Long track 8".equals(currentTrack().get("title").getAsString()));
        // the album now plays: the pushed state drops the header, so the rows move up one
        waitUntil("header dropped", () -> trackAdapter().getHeaderLayoutCount() == 0);
        // With the header gone, index 21 counted from track 21 is track 42.
        tapTrack(21);
        waitUntil("track 42 played", () -> "Long track 42".equals(currentTrack().get("title").getAsString()));
    }

    @Test
    public void playingAlbumIsNotRemovedAndNothingIsSentWithoutNetwork() {
        // Other is the album playing in the seed.
        openAlbum(ROW_PLAYING);
        assertTrue(subscribeBox().isChecked());
        // Unsubscribing the playing album is refused with a toast, and both the box and the
        // backend stay subscribed.
        clickSubscribe();
        pump(10);
        assertEquals(activity.getString(R.string.fm_can_not_delete_album), ShadowToast.getTextOfLatestToast());
        assertTrue(subscribeBox().isChecked());
        assertTrue(subscribed(2002));

        top().doBack();
        pump(3);
        // Short starts playing while its detail is open: now it is the album that can't be removed
        forwardPushes();
        openAlbum(ROW_SHORT);
        // The pushed command names album 2003 at index 0, which the bar then shows as Short track
        // 1.
        backendCall("POST", "push/device/control", "{\"type\":1,\"action\":{\"action\":0},"
                + "\"content\":{\"audioId\":\"2003\",\"audioType\":2,\"audioIndex\":0}}");
        waitUntil("Short plays", () -> "Short track 1".equals(barTitle(find(R.id.audio_control_bar))));
        // Clears earlier toasts, so the next assertion can only see the toast from this click.
        ShadowToast.reset();
        clickSubscribe();
        pump(10);
        assertEquals(activity.getString(R.string.fm_can_not_delete_album), ShadowToast.getTextOfLatestToast());
        assertTrue(subscribed(2003));

        top().doBack();
        pump(3);
        openAlbum(ROW_SHORT);
        // With no active network, the click must send nothing: no new loading dialog, and the box
        // and the backend stay subscribed.
        shadowOf((ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        Dialog before = ShadowDialog.getLatestDialog();
        clickSubscribe();
        pump(10);
        assertTrue(subscribeBox().isChecked());
        assertTrue(subscribed(2003));
        assertSame(before, ShadowDialog.getLatestDialog());
    }

    /** Track ids beyond int: the played row is marked when the speaker reports it. */
    @Test
    public void playedTrackWithALongIdIsMarked() {
        forwardPushes();
        openAlbum(ROW_BIG);
        // Row 1 of Big is track 2, whose id is 3000000001.
        tapTrack(1);
        waitUntil("playing", () -> "Big track 2".equals(currentTrack().get("title").getAsString()));
        // Only row 1 may be marked, so the long id must not also match row 0.
        waitUntil("row marked", () -> isMarkedPlaying(1) && !isMarkedPlaying(0));
    }

    /** The click does not flip the box: a checked box asks to unsubscribe, a failed subscribe reply leaves it unchecked. */
    @Test
    public void toggleFollowsTheBackendReplies() {
        openAlbum(ROW_LONG);
        clickSubscribe();
        // Right after the click the box still shows the old state; it changes only when the reply
        // arrives.
        assertTrue(subscribeBox().isChecked());
        waitUntil("unsubscribed", () -> !subscribeBox().isChecked());
        assertFalse(subscribed(2001));

        // Another phone subscribes the album meanwhile: the backend refuses a second subscription.
        backendCall("POST", "fm/subscribe", "{\"album\":{\"albumId\":2001,\"title\":\"Long\"}}");
        // The backend now refuses the subscription. The box stays unchecked with its subscribe
        // label, the loading dialog is closed, and the list below gains nothing.
        clickSubscribe();
        pump(10);
        assertFalse(subscribeBox().isChecked());
        assertEquals("+ 订阅", subscribeBox().getText().toString());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertFalse(subscriptionsBelow().contains("Long"));
    }

    // ---------------------------------------------------------------- steps

    /** Opens MainActivity and waits for the subscriptions and the current track. */
    @Before
    public void openSubscriptions() {
        launch();
        // Long is a subscription title, and Other track 1 is the seed's current track.
        waitUntil("subscriptions and current track", () -> texts().containsAll(Arrays.asList("Long", "Other track 1")));
    }

    /** Taps a subscriptions row and waits for the album's first tracks and its page picker. */
    private void openAlbum(int row) {
        tapRow(find(R.id.rv_fm_my_subscribe_list), row);
        // Polls until the detail is on top and both of its lists have items.
        waitUntil("album detail", () -> top() instanceof FmAlbumDetailFragment
                && trackAdapter() != null && !trackAdapter().getData().isEmpty() && pages().getAdapter().getItemCount() > 1);
    }

    private void clickSubscribe() {
        subscribeBox().performClick();
    }

    private void tapTrack(int index) {
        // Adds the header count, so index always counts within the adapter's data whether or not a
        // header is shown.
        tapRow(find(R.id.rv_channel_list), trackAdapter().getHeaderLayoutCount() + index);
    }

    private boolean isMarkedPlaying(int index) {
        RecyclerView list = find(R.id.rv_channel_list);
        // There is no holder for a row that is not bound, and that reads as not marked.
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(trackAdapter().getHeaderLayoutCount() + index);
        if (holder == null) {
            return false;
        }
        TextView name = holder.itemView.findViewById(R.id.tv_track_item_name);
        // Robolectric's Paint keeps no fake-bold flag, so the bold title is not checked.
        return name.getCurrentTextColor() == ContextCompat.getColor(activity, R.color.colorOrange)
                && holder.itemView.findViewById(R.id.ic_play).getVisibility() == View.VISIBLE;
    }

    // ---------------------------------------------------------------- what the screens show

    private CheckBox subscribeBox() {
        return find(R.id.channel_subscribe);
    }

    @SuppressWarnings("unchecked")
    private BaseQuickAdapter<TrackBean, ?> trackAdapter() {
        RecyclerView list = find(R.id.rv_channel_list);
        // This is null until the detail screen exists, which lets openAlbum's wait poll it safely.
        return list == null ? null : (BaseQuickAdapter<TrackBean, ?>) list.getAdapter();
    }

    private RecyclerView pages() {
        return find(R.id.rv_album_program);
    }

    private CheckBox pageBox(int index) {
        // Works only for a label whose holder is bound.
        return pages().findViewHolderForAdapterPosition(index).itemView.findViewById(R.id.cb_album_program);
    }

    private List<String> pageLabels() {
        List<String> labels = new ArrayList<>();
        for (Object page : ((BaseQuickAdapter<?, ?>) pages().getAdapter()).getData()) {
            // The label text comes from each ProgramBean's program field.
            labels.add(((ProgramBean) page).getProgram());
        }
        return labels;
    }

    /** Titles in the subscriptions screen below the detail screen. */
    @SuppressWarnings("unchecked")
    private List<String> subscriptionsBelow() {
        List<String> titles = new ArrayList<>();
        // Scans every fragment of the activity, so the subscriptions list is read even while the
        // detail covers it.
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof FmSubscribeFragment) {
                RecyclerView list = fragment.getView().findViewById(R.id.rv_fm_my_subscribe_list);
                for (SubscribeBean bean : ((BaseQuickAdapter<SubscribeBean, ?>) list.getAdapter()).getData()) {
                    titles.add(bean.getTitle());
                }
            }
        }
        return titles;
    }

    private boolean subscribed(long albumId) {
        // Reads the subscription state from the backend rather than from the screen.
        return backendData("fm/subscribe/state/" + albumId).get("subscribed").getAsBoolean();
    }
}
