/*
 * Each pass moves the simulated clock five seconds and asks AppRun.next whether the current screen
 * started another. The walk stops at the first screen that starts nothing, or after ten hops, so a
 * screen that keeps reopening cannot loop forever. AppRun.server() is called first so the server
 * exists before SplashActivity sends any request.
 */
package com.sylavex.sylavex;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import com.sylavex.sylavex.Activities.SplashActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * The start (README: tools/start): the host's part only. Starts the server stand-in, launches
 * SplashActivity against it, follows the screens that the app itself opens, and leaves a PNG
 * screenshot and the visible texts of the screen that it reaches in target/start/.
 * Not a test: surefire runs it only when asked for by name.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
public class StartApp {

    @Test
    public void start() throws IOException {
        AppRun.server();
        Activity screen = Robolectric.buildActivity(SplashActivity.class).setup().get();
        for (int step = 0; step < 10; step++) {
            AppRun.advance(Duration.ofSeconds(5));
            Activity next = AppRun.next(screen);
            if (next == null)
                break;
            screen = next;
        }
        File out = new File("target/start");
        out.mkdirs();
        View root = screen.getWindow().getDecorView();
        // Bitmap.createBitmap throws for a width or height of zero, so an unmeasured root still
        // yields a 1×1 image instead of failing.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(root.getWidth(), 1), Math.max(root.getHeight(), 1), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        try (FileOutputStream png = new FileOutputStream(new File(out, "screen.png"))) {
            // Quality 100 is passed; PNG is lossless and ignores that value.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, png);
        }
        // Only visible texts are saved, one per line, in the same order as the printout.
        String texts = String.join("\n", AppRun.visibleTexts(root));
        Files.write(new File(out, "screen.txt").toPath(), texts.getBytes(StandardCharsets.UTF_8));
        System.out.println("The app landed on " + screen.getClass().getSimpleName()
                + "; screenshot: " + new File(out, "screen.png").getAbsolutePath() + "\n--- visible texts ---\n" + texts);
    }
}
