package com.zenlevik.fm;

import android.Manifest;
import android.app.Application;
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
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * Starts the backend stand-in (seed from {@link #seedJson()}), points the SDK stand-in at
 * {@link #catalogueFile()}, and runs MainActivity the way a user starts it.
 */
public abstract class FmTestBase {
    protected FmBackendServer server;
    protected ActivityController<MainActivity> controller;
    protected MainActivity activity;

    /** The seed of the backend stand-in; the shipped sample unless a test overrides it. */
    protected String seedJson() throws IOException {
        return new String(Files.readAllBytes(new File("stubs/data/seed.json").toPath()), StandardCharsets.UTF_8);
    }

    /** The catalogue of the SDK stand-in; the shipped sample unless a test overrides it. */
    protected File catalogueFile() throws IOException {
        return new File("stubs/data/catalogue.json");
    }

    @Before
    public void startBackend() throws IOException {
        System.setProperty("ximalaya.catalogue", catalogueFile().getAbsolutePath());
        File seed = File.createTempFile("seed", ".json");
        seed.deleteOnExit();
        Files.write(seed.toPath(), seedJson().getBytes(StandardCharsets.UTF_8));
        server = new FmBackendServer();
        System.setProperty("zenlevik.api.baseUrl", server.start(0, seed.getAbsolutePath()));
    }

    @After
    public void stopBackend() {
        // Ends the screens, so no poll of this test reaches into the next one.
        closeActivity();
        server.stop();
    }

    /**
     * Forwards the backend stand-in's pushes as the host does: a broadcast of the pushed action
     * with this package as "key_package_name"; the services the plug-in starts for it then run.
     */
    protected void forwardPushes() {
        Application app = RuntimeEnvironment.getApplication();
        Handler main = new Handler(Looper.getMainLooper());
        server.setPushListener(action -> main.post(() -> {
            app.sendBroadcast(new Intent(action).putExtra("key_package_name", app.getPackageName()));
            main.post(FmTestBase::runStartedServices);
        }));
    }

    /** Runs the intent services the plug-in started, as the system would. */
    @SuppressWarnings("unchecked")
    protected static void runStartedServices() {
        Intent intent;
        while ((intent = shadowOf((Application) RuntimeEnvironment.getApplication()).getNextStartedService()) != null) {
            try {
                Class<? extends IntentService> service =
                        (Class<? extends IntentService>) Class.forName(intent.getComponent().getClassName());
                Robolectric.buildIntentService(service, intent).create().handleIntent().destroy();
            } catch (ClassNotFoundException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** Writes a catalogue JSON to a temporary file and returns it. */
    protected static File writeTemp(String json) throws IOException {
        File file = File.createTempFile("catalogue", ".json");
        file.deleteOnExit();
        Files.write(file.toPath(), json.getBytes(StandardCharsets.UTF_8));
        return file;
    }

    /** The body of a GET to the backend stand-in, e.g. "fm/track/current", as the speaker reports it. */
    protected String backendGet(String path) throws IOException {
        return backendCall("GET", path, null);
    }

    /** Opens MainActivity with the storage permission granted and waits for the first load. */
    protected MainActivity launch() {
        shadowOf((Application) RuntimeEnvironment.getApplication())
                .grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        activity = controller.get();
        pump(10);
        return activity;
    }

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
        for (int i = 0; i < 100; i++) {
            if (condition.getAsBoolean()) {
                return;
            }
            pump(1);
        }
        fail("timed out waiting for " + what);
    }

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

    /** The visible texts of a list's row (adapter position, headers included), scrolled into view. */
    protected static List<String> rowTexts(RecyclerView list, int adapterPosition) {
        list.scrollToPosition(adapterPosition);
        pump(2);
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(adapterPosition);
        if (holder == null) {
            fail("row " + adapterPosition + " is not shown");
        }
        List<String> out = new ArrayList<>();
        collectTexts(holder.itemView, out);
        return out;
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
        list.scrollToPosition(adapterPosition);
        pump(2);
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(adapterPosition);
        if (holder == null) {
            fail("row " + adapterPosition + " is not shown");
        }
        View row = holder.itemView;
        float x = row.getLeft() + row.getWidth() / 2f;
        float y = row.getTop() + row.getHeight() / 2f;
        long down = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, y, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(holdMillis));
        long up = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(down, up, MotionEvent.ACTION_UP, x, y, 0));
        pump(3);
    }

    /**
     * Calls the backend stand-in directly, as another client of the backend (or the speaker
     * itself) would, behind the plug-in's back; returns the reply's body.
     */
    protected String backendCall(String method, String path, String jsonBody) throws IOException {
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
    }

    /** Starts the backend stand-in again with another seed (before launch()). */
    protected void restartBackend(String seedJson) throws IOException {
        server.stop();
        File seed = writeTemp(seedJson);
        server = new FmBackendServer();
        System.setProperty("zenlevik.api.baseUrl", server.start(0, seed.getAbsolutePath()));
    }

    /** Closes the activity as leaving it would, so its screens stop polling the backend. */
    protected void closeActivity() {
        if (controller != null) {
            controller.pause().stop().destroy();
            controller = null;
        }
    }
}
