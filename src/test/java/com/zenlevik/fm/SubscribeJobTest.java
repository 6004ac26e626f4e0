package com.zenlevik.fm;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.yanzhenjie.permission.PermissionActivity;
import com.zenlevik.fm.view.impl.FmAlbumDetailFragment;
import com.zenlevik.fm.view.impl.FmAlbumRecommendFragment;
import com.zenlevik.fm.view.impl.FmPlayControlFragment;
import com.zenlevik.fm.view.impl.FmSubscribeFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.util.List;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SubscribeJobTest extends FmTestBase {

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
        assertTrue(texts.toString(), newest >= 0 && newest < removed && removed < oldest);
        // the speaker plays 明朝那些事儿: its row is highlighted, its track is in the audio bar
        waitUntil("current track", () -> texts().contains("从和尚到皇帝"));
        assertEquals(color(R.color.colorOrange), titleColor("明朝那些事儿"));
        assertEquals(color(R.color.colorBlack), titleColor("鬼吹灯之精绝古城"));

        RecyclerView list = find(R.id.rv_fm_my_subscribe_list);
        tapRow(list, 2);
        assertTrue("a removed album does not open", top() instanceof FmSubscribeFragment);
        find(R.id.audio_control_bar).performClick();
        pump(5);
        assertTrue(top() instanceof FmPlayControlFragment);
        activity.onBackPressed();
        pump(5);
        find(com.zenlevik.pluginlib.R.id.plugin_title_right).performClick();
        pump(5);
        assertTrue(top() instanceof FmAlbumRecommendFragment);
        activity.onBackPressed();
        pump(5);
        tapRow(find(R.id.rv_fm_my_subscribe_list), 1);
        assertTrue(top() instanceof FmAlbumDetailFragment);
    }

    @Test
    public void currentTrackPollUpdatesAudioBarAndHighlight() {
        launch();
        waitUntil("current track", () -> texts().contains("从和尚到皇帝"));
        // changed on the speaker, no push: only the 5-second poll tells
        backendCall("POST", "push/device/control", PLAY_1004_TRACK_3);
        waitForPoll("polled track", () -> texts().contains("第三章 精绝古城"));
        assertEquals(color(R.color.colorOrange), titleColor("鬼吹灯之精绝古城"));
        assertEquals(color(R.color.colorBlack), titleColor("明朝那些事儿"));
    }

    @Test
    public void unsubscribeRemovesOnlyWhatTheBackendRemoved() {
        launch();
        waitUntil("playing album marked", () -> titleColor("明朝那些事儿") == color(R.color.colorOrange));
        RecyclerView list = find(R.id.rv_fm_my_subscribe_list);

        AlertDialog dialog = confirmDelete(list, 3);
        assertEquals(activity.getString(R.string.fm_unsubscribe), shadowOf(dialog).getTitle().toString());
        assertEquals(activity.getString(R.string.fm_can_not_delete_album), ShadowToast.getTextOfLatestToast());
        assertTrue(texts().contains("明朝那些事儿"));

        // gone from the backend already: the failed reply's message, the row stays
        backendCall("DELETE", "fm/subscribe/1999", null);
        confirmDelete(list, 2);
        waitUntil("failure message", () -> "没有订阅该专辑".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(texts().contains(activity.getString(R.string.fm_removed)));

        confirmDelete(list, 1);
        waitUntil("album removed", () -> !texts().contains("鬼吹灯之精绝古城"));
        assertEquals("已取消订阅", ShadowToast.getTextOfLatestToast());
        assertFalse(backendCall("GET", "fm/subscribe/list?page=1&limit=15", null).contains("1004"));
        assertTrue("anchor of the row below shown", texts().contains("历史电台"));
    }

    @Test
    public void deniedStoragePermissionShowsMessageAndFinishes() {
        Application app = RuntimeEnvironment.getApplication();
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
        assertEquals(activity.getString(R.string.permission_fail_storage), ShadowToast.getTextOfLatestToast());
        assertTrue(activity.isFinishing());
        assertFalse(texts().contains("明朝那些事儿"));
    }

    @Test
    public void subscriptionsComeFifteenAPageNewestFirst() throws IOException {
        StringBuilder albums = new StringBuilder();
        StringBuilder subscriptions = new StringBuilder();
        for (int i = 1; i <= 17; i++) {
            String comma = i > 1 ? "," : "";
            albums.append(comma).append(String.format("{\"id\":%d,\"title\":\"专辑%02d\",\"anchor\":\"主播\","
                    + "\"tracks\":[{\"id\":%d01,\"title\":\"节目\"}]}", 3000 + i, i, 3000 + i));
            subscriptions.append(comma).append(String.format(
                    "{\"albumId\":%d,\"subscribeDate\":\"2026-01-%02dT08:00:00\"}", 3000 + i, i));
        }
        System.setProperty("ximalaya.catalogue", writeTemp("{\"albums\":[" + albums + "]}").getAbsolutePath());
        restartBackend("{\"subscriptions\":[" + subscriptions + "]}");
        launch();
        RecyclerView list = find(R.id.rv_fm_my_subscribe_list);
        waitUntil("first page", () -> list.getAdapter().getItemCount() > 1);
        assertEquals("header, 15 albums, load-more row", 17, list.getAdapter().getItemCount());
        assertEquals("专辑17", rowTexts(list, 1).get(0));
        assertEquals("专辑03", rowTexts(list, 15).get(0));
        loadUntil(list, 17);
        assertEquals("专辑02", rowTexts(list, 16).get(0));
        assertEquals("专辑01", rowTexts(list, 17).get(0));
    }

    private AlertDialog confirmDelete(RecyclerView list, int adapterPosition) {
        longPressRow(list, adapterPosition);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        pump(5);
        return dialog;
    }

    private int color(int colorId) {
        return ContextCompat.getColor(activity, colorId);
    }

    /** Text colour of the album name in the shown row titled title, 0 when no row shows it. */
    private int titleColor(String title) {
        RecyclerView list = find(R.id.rv_fm_my_subscribe_list);
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView name = list.getChildAt(i).findViewById(R.id.tv_fm_album_name);
            if (name != null && title.contentEquals(name.getText())) {
                return name.getCurrentTextColor();
            }
        }
        return 0;
    }
}
