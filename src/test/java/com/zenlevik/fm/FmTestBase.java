package com.zenlevik.fm;

import android.Manifest;
import android.app.IntentService;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.zenlevik.fm.view.impl.FmAlbumRecommendFragment;
import com.zenlevik.pluginlib.base.BaseFragment;
import com.zenlevik.stub.backend.FmBackendServer;

import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * Starts the backend stand-in (seed from {@link #seedFile()}), points the SDK stand-in at
 * {@link #catalogueFile()}, and runs MainActivity the way a user starts it.
 */
public abstract class FmTestBase {
    protected FmBackendServer server;
    protected ActivityController<MainActivity> controller;
    protected MainActivity activity;

    /** The seed of the backend stand-in; the shipped sample unless a test overrides it. */
    protected File seedFile() throws IOException {
        return new File("stubs/data/seed.json");
    }

    /** The catalogue of the SDK stand-in; the shipped sample unless a test overrides it. */
    protected File catalogueFile() throws IOException {
        return new File("stubs/data/catalogue.json");
    }

    @Before
    public void startBackend() throws IOException {
        System.setProperty("ximalaya.catalogue", catalogueFile().getAbsolutePath());
        startServer(seedFile());
    }

    @After
    public void stopBackend() {
        // Ends the screens, so no poll of this test reaches into the next one.
        if (controller != null) {
            controller.pause().stop().destroy();
        }
        server.stop();
    }

    /** Starts the backend stand-in again with another seed (before launch()). */
    protected void restartBackend(String seedJson) throws IOException {
        server.stop();
        startServer(writeTemp(seedJson));
    }

    private void startServer(File seed) throws IOException {
        server = new FmBackendServer();
        System.setProperty("zenlevik.api.baseUrl", server.start(0, seed.getAbsolutePath()));
    }

    /** Writes a seed or catalogue JSON to a temporary file and returns it. */
    protected static File writeTemp(String json) throws IOException {
        File file = File.createTempFile("fm-stand-in", ".json");
        file.deleteOnExit();
        Files.write(file.toPath(), json.getBytes(StandardCharsets.UTF_8));
        return file;
    }

    /** A rank of a test catalogue: its key, title and album ids. */
    protected static String rank(String key, String title, String albumIds) {
        return "{\"key\": \"" + key + "\", \"title\": \"" + title + "\", \"album_ids\": [" + albumIds + "]}";
    }

    /** Opens MainActivity with the storage permission granted and waits for the first load. */
    protected MainActivity launch() {
        shadowOf(RuntimeEnvironment.getApplication())
                .grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        activity = controller.get();
        pump(10);
        return activity;
    }

    /** Title-bar "+" of the subscriptions screen opens Recommend; waits for that many rows. */
    protected RecyclerView openRecommend(int rows) {
        launch();
        activity.findViewById(R.id.plugin_title_right).performClick();
        waitUntil("recommend rows", () -> top() instanceof FmAlbumRecommendFragment && top().getView() != null
                && ((RecyclerView) find(R.id.rv_fm_album_category)).getAdapter().getItemCount() == rows);
        return find(R.id.rv_fm_album_category);
    }

    // ---------------------------------------------------------------- the host and the backend

    /** A broadcast from the host, addressed to packageName. */
    protected static void hostBroadcast(String action, String packageName) {
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(action).putExtra("key_package_name", packageName));
    }

    /**
     * Forwards the backend stand-in's pushes as the host does: a broadcast of the pushed action
     * with this package as "key_package_name"; the services the plug-in starts for it then run.
     */
    protected void forwardPushes() {
        Handler main = new Handler(Looper.getMainLooper());
        server.setPushListener(action -> main.post(() -> {
            hostBroadcast(action, RuntimeEnvironment.getApplication().getPackageName());
            main.post(FmTestBase::runStartedServices);
        }));
    }

    /** Runs the intent services the plug-in started, as the system would. */
    @SuppressWarnings("unchecked")
    protected static void runStartedServices() {
        Intent intent;
        while ((intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService()) != null) {
            try {
                Class<? extends IntentService> service =
                        (Class<? extends IntentService>) Class.forName(intent.getComponent().getClassName());
                Robolectric.buildIntentService(service, intent).create().handleIntent().destroy();
            } catch (ClassNotFoundException e) {
                throw new AssertionError(e);
            }
        }
    }

    /**
     * Calls the backend stand-in directly, as another client of the backend (or the speaker
     * itself) would, behind the plug-in's back; returns the reply's body.
     */
    protected String backendCall(String method, String path, String jsonBody) {
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(server.getBaseUrl() + path).openConnection();
            connection.setRequestMethod(method);
            if (jsonBody != null) {
                connection.setDoOutput(true);
                connection.setRequestProperty("Content-Type", "application/json; charset=utf-8");
                try (OutputStream out = connection.getOutputStream()) {
                    out.write(jsonBody.getBytes(StandardCharsets.UTF_8));
                }
            }
            try (InputStream in = connection.getInputStream()) {
                return new String(in.readAllBytes(), StandardCharsets.UTF_8);
            } finally {
                connection.disconnect();
            }
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /** The "data" of a GET to the backend stand-in, e.g. "fm/subscribe/state/1001". */
    protected JsonObject backendData(String path) {
        return new JsonParser().parse(backendCall("GET", path, null)).getAsJsonObject().getAsJsonObject("data");
    }

    /** The speaker's current track as the backend reports it: title, playState, extra... */
    protected JsonObject currentTrack() {
        return backendData("fm/track/current");
    }

    // ---------------------------------------------------------------- time

    /** Lets network threads answer and runs what they posted to the main thread. */
    protected static void pump(int rounds) {
        for (int i = 0; i < rounds; i++) {
            try {
                Thread.sleep(30);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
    }

    /** Pumps until the condition holds, failing after about five seconds. */
    protected static void waitUntil(String what, BooleanSupplier condition) {
        waitUntil(what, 100, condition);
    }

    /**
     * Pumps until the condition holds, long enough for the subscriptions screen's current-track
     * poll: a real-time timer every 5 seconds.
     */
    protected static void waitForPoll(String what, BooleanSupplier condition) {
        waitUntil(what, 300, condition);
    }

    private static void waitUntil(String what, int rounds, BooleanSupplier condition) {
        for (int i = 0; i < rounds; i++) {
            if (condition.getAsBoolean()) {
                return;
            }
            pump(1);
        }
        fail("timed out waiting for " + what);
    }

    // ---------------------------------------------------------------- what the screens show

    protected BaseFragment top() {
        return activity.getTopFragment();
    }

    protected <T extends View> T find(int id) {
        return top().getView().findViewById(id);
    }

    /** The visible texts of the top screen, in layout order. */
    protected List<String> texts() {
        List<String> out = new ArrayList<>();
        collectTexts(top().getView(), out);
        return out;
    }

    protected static void collectTexts(View view, List<String> out) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collectTexts(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }

    /** The title an audio control bar shows, null while it is hidden. */
    protected static String barTitle(View bar) {
        if (bar.getVisibility() != View.VISIBLE) {
            return null;
        }
        return ((TextView) bar.findViewById(com.zenlevik.pluginlib.R.id.plugin_bar_title)).getText().toString();
    }

    // ---------------------------------------------------------------- lists

    /** A row of a list (adapter position, headers included), scrolled into view. */
    protected static View row(RecyclerView list, int adapterPosition) {
        list.scrollToPosition(adapterPosition);
        pump(2);
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(adapterPosition);
        if (holder == null) {
            fail("row " + adapterPosition + " is not shown");
        }
        return holder.itemView;
    }

    /** The visible texts of a list's row (adapter position, headers included), scrolled into view. */
    protected static List<String> rowTexts(RecyclerView list, int adapterPosition) {
        List<String> out = new ArrayList<>();
        collectTexts(row(list, adapterPosition), out);
        return out;
    }

    /** The number of data rows of a list showing a BaseQuickAdapter (no header, footer or load-more row). */
    protected static int items(RecyclerView list) {
        return list.getAdapter() == null ? 0 : ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData().size();
    }

    /** Scrolls a paged list to its end, where load-more asks for the next page, until it holds that many items. */
    protected static void loadUntil(RecyclerView list, int items) {
        waitUntil(items + " items", () -> {
            if (items(list) == items) {
                return true;
            }
            list.scrollToPosition(list.getAdapter().getItemCount() - 1);
            return false;
        });
    }

    /** The last page is in: no load-more row is left and scrolling to the end asks for nothing. */
    protected static void assertEnded(RecyclerView list) {
        int items = items(list);
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        pump(10);
        assertEquals(items, items(list));
        assertEquals(items, list.getAdapter().getItemCount());
    }

    /** Taps a row of a list with touch events, as a finger does (adapter position, headers included). */
    protected static void tapRow(RecyclerView list, int adapterPosition) {
        touchRow(list, adapterPosition, 50);
    }

    /** Long-presses a row of a list with touch events. */
    protected static void longPressRow(RecyclerView list, int adapterPosition) {
        touchRow(list, adapterPosition, 1000);
    }

    private static void touchRow(RecyclerView list, int adapterPosition, long holdMillis) {
        View row = row(list, adapterPosition);
        touch(list, row.getLeft() + row.getWidth() / 2f, row.getTop() + row.getHeight() / 2f, holdMillis);
    }

    /** Taps a view at its centre with touch events. */
    protected static void tap(View view) {
        touch(view, view.getWidth() / 2f, view.getHeight() / 2f, 50);
    }

    private static void touch(View target, float x, float y, long holdMillis) {
        long down = SystemClock.uptimeMillis();
        target.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, y, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(holdMillis));
        long up = SystemClock.uptimeMillis();
        target.dispatchTouchEvent(MotionEvent.obtain(down, up, MotionEvent.ACTION_UP, x, y, 0));
        pump(3);
    }
}
