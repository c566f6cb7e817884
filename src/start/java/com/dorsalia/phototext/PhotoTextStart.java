/*
 * A single Robolectric test with no assertions: it passes when every step runs without throwing,
 * and its output is the saved picture of the window after Start.
 */
package com.dorsalia.phototext;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest.permission;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;

/**
 * The start: Android's part, played by Robolectric. Launches MainActivity as the launcher does,
 * presses Start with storage permission granted, and writes the screen to
 * target/phototext-start.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PhotoTextStart {

    @Test
    public void start() throws Exception {
        // Permissions are granted before the activity is built, so the screen sees them from its
        // first check.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                permission.READ_EXTERNAL_STORAGE, permission.WRITE_EXTERNAL_STORAGE);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.start_button).performClick();
        // Running the main looper's queued tasks lets the work posted by the click finish before
        // the window is drawn.
        shadowOf(Looper.getMainLooper()).idle();

        View screen = main.getWindow().getDecorView();
        // The bitmap matches the decor view's laid-out size. PNG is lossless, so the quality of
        // 100 has no effect.
        Bitmap picture = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(picture));
        // The target folder must already exist, or FileOutputStream throws FileNotFoundException.
        FileOutputStream out = new FileOutputStream("target/phototext-start.png");
        picture.compress(Bitmap.CompressFormat.PNG, 100, out);
        out.close();
        System.out.println("PhotoText started; screen written to target/phototext-start.png");
    }
}
