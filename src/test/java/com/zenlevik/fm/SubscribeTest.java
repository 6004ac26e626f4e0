/*
 * Robolectric tests of the subscription screen in MainActivity, run against a backend and an album
 * catalogue that tests change through backendCall, restartBackend, the ximalaya.catalogue system
 * property and host broadcasts. Most tests launch the activity and wait on the main looper until
 * the rows they need are shown. They then check row order, the removed-album label, the orange
 * highlight on the album the speaker plays, and the toasts and backend state after user actions.
 * Rows are addressed by adapter position, and position 0 is the list's header row, so the first
 * album sits at position 1. album() takes data indexes that count from 0.
 */
package com.zenlevik.fm;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.drawable.ColorDrawable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.yanzhenjie.permission.PermissionActivity;
import com.zenlevik.fm.bean.SubscribeBean;
import com.zenlevik.fm.push.PushMessageService;
import com.zenlevik.fm.view.impl.FmAlbumDetailFragment;
import com.zenlevik.fm.view.impl.FmAlbumRecommendFragment;
import com.zenlevik.fm.view.impl.FmPlayControlFragment;
import com.zenlevik.fm.view.impl.FmSubscribeFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.IntentServiceController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SubscribeTest extends FmTestBase {

    /**
     * Intent action of the host's config push; broadcasting it, or handling it in
     * PushMessageService, makes the screen reload its subscriptions.
     */
    private static final String CONFIG = "action.stockholm.plugin.sync.config";

    /** Plays track 3 of 鬼吹灯之精绝古城 on the speaker. */
    static final String PLAY_1004_TRACK_3 = "{\"type\":1,\"action\":{\"action\":0},"
            + "\"content\":{\"audioId\":\"1004\",\"audioType\":2,\"audioIndex\":2}}";

    @Test
    public void subscriptionsShowNewestFirstWithRemovedAlbumMarked() {
        launch();
        waitUntil("subscriptions", () -> texts().contains("明朝那些事儿"));
        List<String> texts = texts();
        assertTrue(top() instanceof FmSubscribeFragment);
        int newest = texts.indexOf("鬼吹灯之精绝古城");
        int removed = texts.indexOf(activity.getString(R.string.fm_removed));
        int oldest = texts.indexOf("明朝那些事儿");
        // Rows come newest subscription first, with the removed album's label between the two
        // titled albums; the list's string is the failure message.
        assertTrue(texts.toString(), newest >= 0 && newest < removed && removed < oldest);
        // the speaker plays 明朝那些事儿: its row is highlighted, its track is in the audio bar
        waitUntil("current track", () -> texts().contains("从和尚到皇帝"));
        // Only the row of the album being played is orange, and the other titled row keeps black
        // text.
        assertEquals(color(R.color.colorOrange), titleColor("明朝那些事儿"));
        assertEquals(color(R.color.colorBlack), titleColor("鬼吹灯之精绝古城"));

        RecyclerView list = find(R.id.rv_fm_my_subscribe_list);
        // Position 2 is the second album row, the removed one by the order checked above; tapping
        // it must leave the subscription screen on top.
        tapRow(list, 2);
        assertTrue("a removed album does not open", top() instanceof FmSubscribeFragment);
        find(R.id.audio_control_bar).performClick();
        pump(5);
        assertTrue(top() instanceof FmPlayControlFragment);
        activity.onBackPressed();
        pump(5);
        // The title bar's right button opens the recommended albums screen.
        find(com.zenlevik.pluginlib.R.id.plugin_title_right).performClick();
        pump(5);
        assertTrue(top() instanceof FmAlbumRecommendFragment);
        activity.onBackPressed();
        pump(5);
        // The list is looked up again after coming back; position 1, the newest album, opens its
        // detail screen.
        tapRow(find(R.id.rv_fm_my_subscribe_list), 1);
        assertTrue(top() instanceof FmAlbumDetailFragment);
    }

    @Test
    public void currentTrackPollUpdatesAudioBarAndHighlight() {
        launch();
        waitUntil("current track", () -> texts().contains("从和尚到皇帝"));
        // changed on the speaker, no push: only the 5-second poll tells
        backendCall("POST", "push/device/control", PLAY_1004_TRACK_3);
        // The speaker now plays track 3 of album 1004, so the audio bar shows its title and the
        // highlight moves from 明朝那些事儿 to 鬼吹灯之精绝古城.
        waitForPoll("polled track", () -> texts().contains("第三章 精绝古城"));
        assertEquals(color(R.color.colorOrange), titleColor("鬼吹灯之精绝古城"));
        assertEquals(color(R.color.colorBlack), titleColor("明朝那些事儿"));

        // the backend goes away: a failed poll is no uncaught error on the main thread (a crash
        // on a device), and the screen keeps what it showed
        List<Throwable> crashes = new ArrayList<>();
        // The thread's handler is swapped for one that collects errors, so a failing poll becomes
        // a list entry instead of ending the run; the finally block puts the old handler back for
        // later tests.
        Thread.UncaughtExceptionHandler handler = Thread.currentThread().getUncaughtExceptionHandler();
        Thread.currentThread().setUncaughtExceptionHandler((thread, e) -> crashes.add(e));
        try {
            server.stop();
            // The looper is pumped long enough for polls to run against the stopped server.
            pump(200);
        } finally {
            Thread.currentThread().setUncaughtExceptionHandler(handler);
        }
        assertEquals(Collections.emptyList(), crashes);
        assertTrue(texts().contains("第三章 精绝古城"));
    }

    @Test
    public void unsubscribeRemovesOnlyWhatTheBackendRemoved() {
        launch();
        waitUntil("playing album marked", () -> titleColor("明朝那些事儿") == color(R.color.colorOrange));
        RecyclerView list = find(R.id.rv_fm_my_subscribe_list);

        // Position 3 is 明朝那些事儿, the album being played: the dialog still asks, but confirming only
        // shows the can-not-delete toast and the row stays.
        AlertDialog dialog = confirmDelete(list, 3);
        assertEquals(activity.getString(R.string.fm_unsubscribe), shadowOf(dialog).getTitle().toString());
        assertEquals(activity.getString(R.string.fm_can_not_delete_album), ShadowToast.getTextOfLatestToast());
        assertTrue(texts().contains("明朝那些事儿"));

        // gone from the backend already: the failed reply's message, the row stays
        backendCall("DELETE", "fm/subscribe/1999", null);
        // Position 2 is the removed album, whose subscription was just deleted on the backend, so
        // the app's unsubscribe fails and the toast shows the backend's own message.
        confirmDelete(list, 2);
        waitUntil("failure message", () -> "没有订阅该专辑".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(texts().contains(activity.getString(R.string.fm_removed)));

        // Position 1 is 鬼吹灯之精绝古城, which the backend still has, so this unsubscribe succeeds.
        confirmDelete(list, 1);
        waitUntil("album removed", () -> !texts().contains("鬼吹灯之精绝古城"));
        assertEquals("已取消订阅", ShadowToast.getTextOfLatestToast());
        // Checks the backend's own list as well as the screen.
        assertFalse(backendCall("GET", "fm/subscribe/list?page=1&limit=15", null).contains("1004"));
        assertTrue("anchor of the row below shown", texts().contains("历史电台"));
    }

    @Test
    public void deniedStoragePermissionShowsMessageAndFinishes() {
        Application app = RuntimeEnvironment.getApplication();
        // Storage permission is denied on the application before the activity is built, so its
        // start-up check has to ask for it.
        shadowOf(app).denyPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        activity = controller.get();
        pump(5);
        // AndPermission asks through its own activity, where the user denies
        Intent ask = shadowOf(app).getNextStartedActivity();
        PermissionActivity asking = Robolectric.buildActivity(PermissionActivity.class, ask).setup().get();
        ShadowActivity.PermissionsRequest request = shadowOf(asking).getLastRequestedPermission();
        assertArrayEquals(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, request.requestedPermissions);
        asking.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                new int[]{PackageManager.PERMISSION_DENIED});
        pump(5);
        // After the denial the activity shows the storage message and finishes without showing any
        // subscription.
        assertEquals(activity.getString(R.string.permission_fail_storage), ShadowToast.getTextOfLatestToast());
        assertTrue(activity.isFinishing());
        assertFalse(texts().contains("明朝那些事儿"));
    }

    @Test
    public void subscriptionsComeFifteenAPageNewestFirst() throws IOException {
        StringBuilder albums = new StringBuilder();
        StringBuilder subscriptions = new StringBuilder();
        // Seventeen albums with ids 3001 to 3017. Each has one track whose id is the album id
        // followed by 01, for example 300101 for album 3001, and one subscription on day i of the
        // month.
        for (int i = 1; i <= 17; i++) {
            String comma = i > 1 ? "," : "";
            albums.append(comma).append(String.format("{\"id\":%d,\"title\":\"专辑%02d\",\"anchor\":\"主播\","
                    + "\"tracks\":[{\"id\":%d01,\"title\":\"节目\"}]}", 3000 + i, i, 3000 + i));
            // 专辑01 and 专辑02 were subscribed in the same second
            subscriptions.append(comma).append(String.format(
                    "{\"albumId\":%d,\"subscribeDate\":\"2026-01-%02dT08:00:00\"}", 3000 + i, Math.max(i, 2)));
        }
        // The catalogue goes to a temporary file named by the ximalaya.catalogue property, and the
        // subscriptions go to a restarted backend.
        System.setProperty("ximalaya.catalogue", writeTemp("{\"albums\":[" + albums + "]}").getAbsolutePath());
        restartBackend("{\"subscriptions\":[" + subscriptions + "]}");
        launch();
        RecyclerView list = find(R.id.rv_fm_my_subscribe_list);
        waitUntil("first page", () -> list.getAdapter().getItemCount() > 1);
        // At 15 a page, the first page fills positions 1 to 15 with 专辑17 down to 专辑03, the latest
        // day first.
        assertEquals("header, 15 albums, load-more row", 17, list.getAdapter().getItemCount());
        assertEquals("专辑17", rowTexts(list, 1).get(0));
        assertEquals("专辑03", rowTexts(list, 15).get(0));
        // The next page brings the two albums left, which share day 2.
        loadUntil(list, 17);
        // the same date: the backend's order stays
        assertEquals("专辑01", rowTexts(list, 16).get(0));
        assertEquals("专辑02", rowTexts(list, 17).get(0));
    }

    @Test
    public void playingAlbumGoneFromTheCatalogueShowsAsRemovedWithoutHighlight() throws IOException {
        launch();
        waitUntil("playing album marked", () -> titleColor("明朝那些事儿") == color(R.color.colorOrange));
        // Reads the current catalogue file as JSON, so album 1002 can be dropped from it while the
        // other entries stay as they were.
        JsonObject catalogue = new JsonParser().parse(new String(Files.readAllBytes(catalogueFile().toPath()),
                StandardCharsets.UTF_8)).getAsJsonObject();
        JsonArray albums = catalogue.getAsJsonArray("albums");
        // Walking from the end means remove(i) only shifts entries already visited, so no album is
        // skipped.
        for (int i = albums.size() - 1; i >= 0; i--) {
            if (albums.get(i).getAsJsonObject().get("id").getAsLong() == 1002) {
                albums.remove(i);
            }
        }
        System.setProperty("ximalaya.catalogue", writeTemp(catalogue.toString()).getAbsolutePath());
        // The config broadcast, plus running the services it starts, makes the screen reload
        // against the edited catalogue.
        hostBroadcast(CONFIG, activity.getPackageName());
        pump(2);
        runStartedServices();
        RecyclerView list = find(R.id.rv_fm_my_subscribe_list);
        // Data index 2 is the third album, shown at position 3 under the header; it turns removed
        // even though it is playing.
        waitUntil("明朝那些事儿 removed", () -> items(list) == 3 && album(list, 2).isRemoved());
        View row = row(list, 3);
        assertEquals(activity.getString(R.string.fm_removed), rowTexts(list, 3).get(0));
        // A removed row gets the plain white background and no playing icon, so the highlight is
        // dropped along with the title.
        assertEquals(color(R.color.colorWhite), ((ColorDrawable) row.findViewById(R.id.ly_fm_album_main).getBackground()).getColor());
        assertNotEquals(View.VISIBLE, row.findViewById(R.id.iv_fm_playing).getVisibility());
    }

    @Test
    public void reloadBeforeTheCatalogueAnswersMarksOnlyTheRemovedAlbum() throws InterruptedException {
        launch();
        waitUntil("subscriptions", () -> texts().contains(activity.getString(R.string.fm_removed)));
        // create() and destroy() run the main queue, handleIntent() alone does not
        IntentServiceController<PushMessageService> first = configPush();
        IntentServiceController<PushMessageService> second = configPush();
        first.handleIntent().destroy(); // the first reload asks the backend
        // the backend's list waits in the main queue; a second reload is queued behind it, before
        // the catalogue's answers about that list's albums
        Thread.sleep(500);
        second.handleIntent();
        // Runs the queued list and then the second reload, in that order; destroy() afterwards
        // drains what is left.
        pump(10);
        second.destroy();
        RecyclerView list = find(R.id.rv_fm_my_subscribe_list);
        waitUntil("reloaded", () -> items(list) == 3 && album(list, 1).isRemoved());
        // Only the album that was already removed ends up marked; the two albums the catalogue
        // still has must not be marked by a reload that started before the catalogue answered.
        assertFalse(album(list, 0).isRemoved() || album(list, 2).isRemoved());
        assertEquals(Arrays.asList("鬼吹灯之精绝古城", activity.getString(R.string.fm_removed), "明朝那些事儿"),
                Arrays.asList(rowTexts(list, 1).get(0), rowTexts(list, 2).get(0), rowTexts(list, 3).get(0)));
    }

    /**
     * getItem takes a data index, so index 0 is the album at adapter position 1, below the header.
     */
    private static SubscribeBean album(RecyclerView list, int index) {
        return (SubscribeBean) ((BaseQuickAdapter<?, ?>) list.getAdapter()).getItem(index);
    }

    /** The service for a config push of the host, as PushReceiver starts it; the push is handled by handleIntent(). */
    private static IntentServiceController<PushMessageService> configPush() {
        // Only create() runs here; callers run handleIntent() and destroy() themselves to choose
        // when each reload reaches the main queue.
        return Robolectric.buildIntentService(PushMessageService.class, new Intent(CONFIG)).create();
    }

    /**
     * Long-presses the row at an adapter position, confirms the latest alert dialog and pumps the
     * looper so the outcome is shown; the dialog is returned for checks of its title.
     */
    private AlertDialog confirmDelete(RecyclerView list, int adapterPosition) {
        longPressRow(list, adapterPosition);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        pump(5);
        return dialog;
    }

    private int color(int colorId) {
        // Resolves a colour resource to the ARGB value getCurrentTextColor() returns, so the two
        // compare directly.
        return ContextCompat.getColor(activity, colorId);
    }

    /** Text colour of the album name in the shown row titled title, 0 when no row shows it. */
    private int titleColor(String title) {
        RecyclerView list = find(R.id.rv_fm_my_subscribe_list);
        // Only the list's attached child views are searched, so a row scrolled out of view counts
        // as not shown.
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView name = list.getChildAt(i).findViewById(R.id.tv_fm_album_name);
            // contentEquals compares against whatever CharSequence the view holds, which need not
            // be a String.
            if (name != null && title.contentEquals(name.getText())) {
                return name.getCurrentTextColor();
            }
        }
        return 0;
    }
}
