/*
 * Robolectric tests of the play-control screen, which is opened from the subscriptions screen:
 * track navigation and pause, the animated wave, the loading dialog, the paged track list, the
 * volume guide and the volume dialog. Each test opens the screen through openPlayControl, presses
 * controls, then waits until the speaker's record from currentTrack and the on-screen texts agree.
 * seedFile (or restartBackend with another seed) sets the starting state: album 1001 subscribed
 * with one of its tracks playing. Side effects are read back from the "PluginPreference"
 * preferences and from the broadcasts recorded by the shadow application. Loading is detected as
 * the latest showing dialog, excluding the volume guide.
 */
package com.zenlevik.fm;

import android.app.Dialog;
import android.app.DialogFragment;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.JsonObject;
import com.zenlevik.fm.bean.TrackBean;
import com.zenlevik.fm.view.impl.FmPlayControlFragment;
import com.zenlevik.fm.view.impl.FmSubscribeFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.IOException;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class PlayControlTest extends FmTestBase {

    /**
     * The action that the guide test expects as the last broadcast after the guide closes, whether
     * by its OK button or by Back.
     */
    private static final String CLOSE_GUIDE = "action.stockholm.plugin.CLOSE_VOLUME_GUIDE";

    /** Album 1001 (23 tracks) subscribed, its track at index (0-based) playing. */
    private static String seed(int index) {
        // For example, seed(21) puts index 21, the 22nd track, in the playing entry. A playState
        // of 0 is what the first test sees as playing, with the toggle offering pause, and it
        // expects 1 after a pause.
        return "{\"subscriptions\":[{\"albumId\":1001}],"
                + "\"playing\":{\"albumId\":1001,\"index\":" + index + ",\"playState\":0}}";
    }

    @Override
    protected File seedFile() throws IOException {
        // Index 0 is the first track, so the previous button has nothing to go back to, which
        // failedCommandEndsTheLoading depends on.
        return writeTemp(seed(0));
    }

    @Test
    public void nextNextPreviousPauseLeavesTheSecondTrackPaused() {
        openPlayControl();
        assertTrue(texts().containsAll(List.of("第1回 宴桃园豪杰三结义", "三国演义（评书版）")));
        // playing: the button offers pause and the wave moves
        assertEquals(R.drawable.selector_fm_pause, toggleIcon());
        // The wave's drawable resource id is sampled over ten single ticks. More than one distinct
        // id means the image is being swapped frame by frame, and the paused image must never be
        // among them.
        Set<Integer> frames = new HashSet<>();
        for (int i = 0; i < 10; i++) {
            pump(1);
            frames.add(waveIcon());
        }
        assertFalse(frames.contains(R.drawable.wave_pause));
        assertTrue("the wave moves: " + frames, frames.size() > 1);

        // next sends 2, previous 3, play/pause 4
        tap(R.id.ib_fm_next_track, "第2回 张翼德怒鞭督邮");
        // A second next goes to track 3, and the previous button then returns to track 2. Each
        // press must raise loading and clear it once the new title shows.
        tap(R.id.ib_fm_next_track, "第3回 议温明董卓叱丁原");
        tap(R.id.ib_fm_pre_track, "第2回 张翼德怒鞭督邮");
        // The toggle does not go through tap because the title stays the same; the wait is on the
        // icon switching to play instead.
        find(R.id.ib_fm_toggle).performClick();
        waitUntil("pause", () -> toggleIcon() == R.drawable.selector_fm_play);

        JsonObject current = currentTrack();
        assertEquals("第2回 张翼德怒鞭督邮", current.get("title").getAsString());
        // The speaker's own record must now say paused (1), not just the button.
        assertEquals(1, current.get("playState").getAsInt());
        assertTrue(texts().contains("第2回 张翼德怒鞭督邮"));
        assertEquals(R.drawable.wave_pause, waveIcon());
        assertFalse(loadingShown());
    }

    @Test
    public void closedScreenStopsItsWave() {
        openPlayControl();
        // The reference is taken before Back, so the closed screen's view can still be sampled
        // after it is gone.
        ImageView wave = find(R.id.iv_fm_play_wave);
        activity.onBackPressed();
        pump(3);
        assertTrue(top() instanceof FmSubscribeFragment);
        Set<Integer> frames = new HashSet<>();
        for (int i = 0; i < 10; i++) {
            pump(1);
            // The subscriptions screen is on top by now, so a single id over ten ticks shows that
            // the closed screen's wave no longer animates.
            frames.add(shadowOf(wave.getDrawable()).getCreatedFromResId());
        }
        assertEquals("the wave of the closed screen stands still: " + frames, 1, frames.size());
    }

    @Test
    public void failedCommandEndsTheLoading() {
        openPlayControl();
        // On track 1 the previous command is refused. Loading must show right after the click and
        // must be gone once the refusal toast appears, while the first track's title stays on
        // screen.
        find(R.id.ib_fm_pre_track).performClick();
        assertTrue(loadingShown());
        waitUntil("refusal", () -> "已经是第一个节目".equals(String.valueOf(ShadowToast.getTextOfLatestToast())));
        assertFalse(loadingShown());
        assertTrue(texts().contains("第1回 宴桃园豪杰三结义"));
    }

    @Test
    public void listPageShowsTheAlbumTwentyAPageAndATapPlaysFromTrack22() throws IOException {
        // Starts on index 21, so the 22nd of 23 tracks is playing.
        restartBackend(seed(21));
        openPlayControl();
        ViewPager pager = find(R.id.vp_fm_control_pager);
        // The pager opens on page 1, the controls, and the list button switches it to page 0.
        assertEquals(1, pager.getCurrentItem());
        find(R.id.ib_fm_list).performClick();
        pump(3);
        assertEquals(0, pager.getCurrentItem());
        RecyclerView list = find(R.id.rv_fm_play_list);
        // The first page holds 20 rows, and loadUntil pages on to all 23. Row 21 must then be
        // marked as the playing track.
        waitUntil("first page", () -> items(list) == 20);
        loadUntil(list, 23);
        assertTrue(track(list, 21).isSelect());

        // Tapping row 20 plays the 21st track, so the selection moves from row 21 to row 20.
        tapRow(list, 20);
        waitUntil("track 21 plays", () -> track(list, 20).isSelect() && !track(list, 21).isSelect());
        assertEquals("第21回 曹操煮酒论英雄", currentTrack().get("title").getAsString());
        // The list is scrolled to the top before next. A laid-out view holder for row 21
        // afterwards means the list scrolled back to the new playing row.
        list.scrollToPosition(0);
        pump(2);
        find(R.id.ib_fm_next_track).performClick();
        waitUntil("track 22 selected and shown", () -> track(list, 21).isSelect()
                && list.findViewHolderForAdapterPosition(21) != null);
        assertFalse(loadingShown());
    }

    @Test
    public void volumeGuideShowsUntilClosedByItsButtonOrBack() {
        preferences().edit().putBoolean("show_volume_guide", true).commit();
        openPlayControl();
        Dialog guide = guideDialog();
        // The guide cannot be cancelled by touch, so Back is sent straight to its dialog further
        // down.
        assertFalse(guideFragment().isCancelable());
        guide.findViewById(com.zenlevik.pluginlib.R.id.plugin_volume_guide_ok).performClick();
        pump(2);
        assertFalse(guide.isShowing());
        // Closing the guide clears its flag. The default of true means a missing key would fail
        // this check.
        assertFalse(preferences().getBoolean("show_volume_guide", true));
        assertEquals(CLOSE_GUIDE, lastBroadcast());
        // A pause and resume of the activity must not bring the guide back once its flag is false.
        controller.pause().resume();
        pump(2);
        assertNull(guideFragment());

        preferences().edit().putBoolean("show_volume_guide", true).commit();
        // Earlier broadcasts are cleared so that only this second close can satisfy lastBroadcast.
        shadowOf(RuntimeEnvironment.getApplication()).clearBroadcastIntents();
        controller.pause().resume();
        pump(2);
        guide = guideDialog();
        // A full Back press, down then up, is dispatched to the dialog. It closes the guide with
        // the same effects as OK, and it also leaves the play-control screen.
        guide.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        guide.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        pump(2);
        assertFalse(guide.isShowing());
        assertFalse(preferences().getBoolean("show_volume_guide", true));
        assertEquals(CLOSE_GUIDE, lastBroadcast());
        assertTrue(top() instanceof FmSubscribeFragment);
    }

    @Test
    public void volumeDialogShowsAndStoresTheMediaVolume() {
        // The stored volume is shown in the dialog's label. Moving the seek bar and pressing OK
        // must store the new value, where -1 would mean the key is absent.
        preferences().edit().putInt("key_media_volume", 35).commit();
        openPlayControl();
        find(R.id.ib_fm_volume).performClick();
        pump(2);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("当前音量：35", ((TextView) dialog.findViewById(R.id.tv_fm_volume_value)).getText().toString());
        ((SeekBar) dialog.findViewById(R.id.sb_fm_volume)).setProgress(60);
        dialog.findViewById(R.id.tv_ok).performClick();
        pump(2);
        assertFalse(dialog.isShowing());
        assertEquals(60, preferences().getInt("key_media_volume", -1));
    }

    // ---------------------------------------------------------------- helpers

    /** From the subscriptions screen: a tap on the audio control bar, pushes forwarded by the host. */
    private void openPlayControl() {
        forwardPushes();
        launch();
        // The bar must be visible before the click. The screen then counts as open once the
        // play-control fragment is on top, followed by three more ticks.
        waitUntil("control bar", () -> find(R.id.audio_control_bar).getVisibility() == View.VISIBLE);
        find(R.id.audio_control_bar).performClick();
        waitUntil("play control", () -> top() instanceof FmPlayControlFragment);
        pump(3);
    }

    /** Presses a control button: loading shows until the speaker plays the track expected. */
    private void tap(int button, String expectedTitle) {
        find(button).performClick();
        // This is checked right after the click with no tick in between, so loading must appear at
        // once. The wait then needs both the expected title and the end of loading.
        assertTrue(loadingShown());
        waitUntil(expectedTitle, () -> texts().contains(expectedTitle) && !loadingShown());
    }

    private int toggleIcon() {
        // The toggle's state is read from the resource its background was created from:
        // selector_fm_pause while playing, selector_fm_play while paused.
        return shadowOf(find(R.id.ib_fm_toggle).getBackground()).getCreatedFromResId();
    }

    private int waveIcon() {
        return shadowOf(((ImageView) find(R.id.iv_fm_play_wave)).getDrawable()).getCreatedFromResId();
    }

    private static boolean loadingShown() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The latest dialog counts as loading only while it is showing and is not the volume
        // guide, which is recognised by its OK button. While the guide is the latest dialog, this
        // returns false.
        return dialog != null && dialog.isShowing()
                && dialog.findViewById(com.zenlevik.pluginlib.R.id.plugin_volume_guide_ok) == null;
    }

    private static TrackBean track(RecyclerView list, int position) {
        return (TrackBean) ((BaseQuickAdapter<?, ?>) list.getAdapter()).getItem(position);
    }

    private DialogFragment guideFragment() {
        // Returns null when no fragment has that tag, which the guide test asserts after the
        // resume.
        return (DialogFragment) activity.getFragmentManager().findFragmentByTag("VolumeGuideFragment");
    }

    private Dialog guideDialog() {
        DialogFragment fragment = guideFragment();
        // Fails here if the guide is absent or hidden, rather than later on a null dialog.
        assertTrue(fragment != null && fragment.getDialog().isShowing());
        return fragment.getDialog();
    }

    private static SharedPreferences preferences() {
        return RuntimeEnvironment.getApplication().getSharedPreferences("PluginPreference", Context.MODE_PRIVATE);
    }

    private static String lastBroadcast() {
        List<Intent> sent = shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents();
        // Returns the action of the newest recorded broadcast, or null if none was sent.
        return sent.isEmpty() ? null : sent.get(sent.size() - 1).getAction();
    }
}
