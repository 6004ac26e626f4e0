/*
 * Robolectric tests of how pushes from the host reach the plugin. A media-state push stores the
 * current track in the app's SQLite database and updates the audio bar, and a config push reloads
 * the subscriptions. A push addressed to another package starts no service, and a screen that has
 * closed stops reacting. Pushes arrive either from a backend device-control call with
 * forwardPushes on, or from hostBroadcast followed by runStartedServices. storedTitles reads the
 * current_track table directly, and barTitle reads a bar's title.
 */
package com.zenlevik.fm;

import android.app.Application;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.zenlevik.fm.push.SyncPlayStateService;
import com.zenlevik.fm.view.impl.FmAlbumRecommendFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class PushTest extends FmTestBase {

    /**
     * The host broadcast actions for a media-state push and for a configuration push.
     */
    private static final String MEDIA_STATE = "action.stockholm.plugin.sync.media.state";
    private static final String CONFIG = "action.stockholm.plugin.sync.config";

    @Test
    public void mediaStatePushStoresTrackAndRefreshesAudioBar() {
        launch();
        // Launch alone stores the seeded playing track.
        waitUntil("current track stored", () -> storedTitles().equals(Collections.singletonList("从和尚到皇帝")));
        forwardPushes();
        backendCall("POST", "push/device/control", SubscribeTest.PLAY_1004_TRACK_3);
        // a short window: the 5-second poll would bring the same track later
        pump(10);
        // The pushed track replaces the stored one rather than adding a second row.
        assertEquals(Collections.singletonList("第三章 精绝古城"), storedTitles());
        assertEquals("第三章 精绝古城", barTitle(find(R.id.audio_control_bar)));
    }

    @Test
    public void configPushReloadsSubscriptions() {
        launch();
        waitUntil("subscriptions", () -> texts().contains("明朝那些事儿"));
        // The album is subscribed on the backend only, so the screen shows it only after the
        // config broadcast for this package and the started service have run.
        backendCall("POST", "fm/subscribe", "{\"album\":{\"albumId\":1005,\"title\":\"射雕英雄传\",\"anchor\":\"江湖说书人\"}}");
        hostBroadcast(CONFIG, activity.getPackageName());
        pump(2);
        runStartedServices();
        waitUntil("reloaded", () -> texts().contains("射雕英雄传"));
        RecyclerView list = find(R.id.rv_fm_my_subscribe_list);
        // With four subscriptions, the count is one header plus four rows, so any duplicated album
        // would raise it. The new album must also appear above the existing one.
        assertEquals("header and four albums, each once", 5, list.getAdapter().getItemCount());
        assertTrue(texts().indexOf("射雕英雄传") < texts().indexOf("鬼吹灯之精绝古城"));
    }

    @Test
    public void pushStoresNothingForOtherPackagesOrWhenNothingPlays() throws IOException {
        // This seed has a subscription but no playing entry.
        restartBackend("{\"subscriptions\":[{\"albumId\":1004}]}");
        launch();
        waitUntil("subscriptions", () -> texts().contains("鬼吹灯之精绝古城"));
        hostBroadcast(MEDIA_STATE, activity.getPackageName());
        pump(2);
        // The media-state broadcast for this package starts SyncPlayStateService. Running it with
        // nothing playing must store no row and leave the bar without a title.
        assertEquals(SyncPlayStateService.class.getName(),
                shadowOf(app()).peekNextStartedService().getComponent().getClassName());
        runStartedServices();
        pump(5);
        assertEquals("play state -1 is not stored", Collections.emptyList(), storedTitles());
        assertNull(barTitle(find(R.id.audio_control_bar)));

        // The backend now has a playing track, so a service started here would have something to
        // store. Since the broadcast names another package, no service may start.
        backendCall("POST", "push/device/control", SubscribeTest.PLAY_1004_TRACK_3);
        hostBroadcast(MEDIA_STATE, "com.zenlevik.other");
        pump(2);
        assertNull("another package's push starts nothing", shadowOf(app()).peekNextStartedService());
    }

    @Test
    public void closedScreenStopsHearingEventsWhileOthersKeepThem() {
        launch();
        waitUntil("current track", () -> "从和尚到皇帝".equals(barTitle(find(R.id.audio_control_bar))));
        // The title bar's right button opens Recommend. Its bar is kept so it can still be read
        // after Back closes that screen.
        find(com.zenlevik.pluginlib.R.id.plugin_title_right).performClick();
        pump(5);
        assertTrue(top() instanceof FmAlbumRecommendFragment);
        View recommendBar = find(R.id.audio_control_bar);
        waitUntil("recommend bar", () -> "从和尚到皇帝".equals(barTitle(recommendBar)));
        activity.onBackPressed();
        pump(5);

        forwardPushes();
        backendCall("POST", "push/device/control", SubscribeTest.PLAY_1004_TRACK_3);
        pump(10);
        // the push's service has closed its own bus by now; the open screen still hears
        assertEquals("第三章 精绝古城", barTitle(find(R.id.audio_control_bar)));
        // The bar of the closed Recommend screen keeps the old title.
        assertEquals("从和尚到皇帝", barTitle(recommendBar));
    }

    private static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    /** The titles of the rows in the database's current_track table. */
    private static List<String> storedTitles() {
        File file = app().getDatabasePath("AppDatabase.db");
        List<String> titles = new ArrayList<>();
        // The database file does not exist until something has created it, and an empty list
        // stands for that case.
        if (!file.exists()) {
            return titles;
        }
        // The database is opened read-only, and try-with-resources closes both the cursor and the
        // database.
        try (SQLiteDatabase db = SQLiteDatabase.openDatabase(file.getPath(), null, SQLiteDatabase.OPEN_READONLY);
             Cursor cursor = db.rawQuery("SELECT title FROM current_track", null)) {
            while (cursor.moveToNext()) {
                titles.add(cursor.getString(0));
            }
        }
        return titles;
    }
}
