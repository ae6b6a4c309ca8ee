package com.bellaria.shanggame.shangegame;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import com.bellaria.shanggame.shangegame.ui.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * The app's start (README): starts the stand-in server, launches the launcher activity under Robolectric as
 * Android does (MyApp first), prints the visible texts and writes target/screen.png.
 * Run with: mvn -B test -Dtest=AppStart (left out of the plain test run by the pom).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {

    @Test
    public void start() throws Exception {
        // The server is started before the activity, so the app's first requests find it running.
        AppTests.server();
        // setup() runs create, start, resume and visible, so the decor view is laid out.
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Waits a fixed time, 3000 ms unless -Dstart.wait is set, running the main looper
        // meanwhile.
        long end = System.currentTimeMillis() + Long.getLong("start.wait", 3000);
        // The condition only watches the clock, so this always waits the full time.
        AppTests.waitFor(() -> System.currentTimeMillis() > end);
        View root = activity.getWindow().getDecorView();
        List<String> texts = AppTests.texts(root, new ArrayList<>());
        System.out.println("== Screen: " + activity.getClass().getSimpleName());
        for (String text : texts) {
            System.out.println("  " + text);
        }
        // Sized from the laid-out decor view; a zero width or height would fail here.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        // NATIVE graphics mode is what makes this draw real pixels.
        root.draw(new Canvas(bitmap));
        File png = new File("target/screen.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("== Screenshot: " + png.getAbsolutePath());
    }
}
