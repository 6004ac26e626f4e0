/*
 * Start of the plug-in outside its host app: Robolectric stands in for the host and the device.
 * It starts the backend stand-in on 127.0.0.1 (seed file from -Dfm.backend.seed), points the SDK
 * stand-in at a catalogue (-Dximalaya.catalogue), runs MainActivity as a user would (storage
 * permission granted), prints the texts the screen shows and saves a screenshot (-Dfm.screenshot).
 * Run through Maven: mvn -q test -Dtest=FmLauncher (see README).
 */
package com.zenlevik.fm.launch;

import android.Manifest;
import android.app.Application;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zenlevik.fm.MainActivity;
import com.zenlevik.stub.backend.FmBackendServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class FmLauncher {

    @Test
    public void start() throws Exception {
        String catalogue = new File(System.getProperty("ximalaya.catalogue", "stubs/data/catalogue.json")).getAbsolutePath();
        String seed = new File(System.getProperty("fm.backend.seed", "stubs/data/seed.json")).getAbsolutePath();
        File screenshot = new File(System.getProperty("fm.screenshot", "target/fm-start.png")).getAbsoluteFile();
        System.setProperty("ximalaya.catalogue", catalogue);
        FmBackendServer server = new FmBackendServer();
        System.setProperty("zenlevik.api.baseUrl", server.start(0, seed));
        try {
            shadowOf((Application) RuntimeEnvironment.getApplication())
                    .grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
            MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
            for (int i = 0; i < 30; i++) {
                Thread.sleep(100);
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            }
            View root = activity.getWindow().getDecorView();
            StringBuilder texts = new StringBuilder();
            collectTexts(root, texts);
            System.out.println("== " + activity.getTopFragment().getClass().getSimpleName() + " ==");
            System.out.print(texts);
            Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
            bitmap.eraseColor(Color.WHITE);
            root.draw(new Canvas(bitmap));
            screenshot.getParentFile().mkdirs();
            try (FileOutputStream out = new FileOutputStream(screenshot)) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            System.out.println("screenshot: " + screenshot);
        } finally {
            server.stop();
        }
    }

    private static void collectTexts(View view, StringBuilder out) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.append(((TextView) view).getText()).append('\n');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collectTexts(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }
}
