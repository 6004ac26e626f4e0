/*
 * Start of the plug-in outside its host app: Robolectric stands in for the host and the device.
 * Through the tests' FmTestBase it starts the backend stand-in on 127.0.0.1 (seed file from
 * -Dfm.backend.seed), points the SDK stand-in at a catalogue (-Dximalaya.catalogue) and runs
 * MainActivity as a user would (storage permission granted); it prints the texts the screen shows
 * and saves a screenshot (-Dfm.screenshot).
 * Run through Maven: mvn -q test -Dtest=FmLauncher (see README).
 */
package com.zenlevik.fm.launch;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.view.View;

import com.zenlevik.fm.FmTestBase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class FmLauncher extends FmTestBase {

    @Override
    protected File seedFile() {
        return new File(System.getProperty("fm.backend.seed", "stubs/data/seed.json"));
    }

    @Override
    protected File catalogueFile() {
        return new File(System.getProperty("ximalaya.catalogue", "stubs/data/catalogue.json"));
    }

    @Test
    public void start() throws IOException {
        File screenshot = new File(System.getProperty("fm.screenshot", "target/fm-start.png")).getAbsoluteFile();
        launch();
        pump(40);
        View root = activity.getWindow().getDecorView();
        List<String> texts = new ArrayList<>();
        collectTexts(root, texts);
        System.out.println("== " + top().getClass().getSimpleName() + " ==");
        texts.forEach(System.out::println);
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.WHITE);
        root.draw(new Canvas(bitmap));
        screenshot.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(screenshot)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("screenshot: " + screenshot);
    }
}
