/*
 * Tests for the three ways a picture reaches the canvas: a bundled background, a gallery photo
 * passed through the editor, and a camera capture. makePhoto writes a two-colour PNG whose halves
 * show how the picture was scaled or turned. waitUntil polls while the editor builds its effect
 * thumbnails in the background. The camera tests also cover the permission request and a process
 * restart that clears MainActivity's static fileUri, which the activity must then recover from its
 * saved state.
 */
package com.dorsalia.phototext;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest.permission;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.ImageView;

import com.dorsalia.phototext.medialibraryimage.NavigationImageActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;

/** Bundled backgrounds, the photo editor and the camera. */
public class PhotosTest extends AppTest {

    /** A 200 x 100 photo: left half orange, right half teal. */
    static File makePhoto(String path) throws Exception {
        // Orange on the left half and teal on the right, so a rotation or crop shows in the pixel
        // colours; PictureRulesTest also uses this photo.
        Bitmap photo = Bitmap.createBitmap(200, 100, Bitmap.Config.ARGB_8888);
        for (int x = 0; x < 200; x++)
            for (int y = 0; y < 100; y++)
                photo.setPixel(x, y, x < 100 ? Color.rgb(250, 140, 20) : Color.rgb(20, 150, 140));
        File file = new File(path);
        file.getParentFile().mkdirs();
        FileOutputStream out = new FileOutputStream(file);
        // PNG is lossless, so the pixel colours are exact even when the file name ends in .jpg.
        photo.compress(Bitmap.CompressFormat.PNG, 100, out);
        out.close();
        return file;
    }

    static Bitmap shown(ImageView view) {
        // Only works when the view holds a BitmapDrawable; any other drawable throws
        // ClassCastException.
        return ((BitmapDrawable) view.getDrawable()).getBitmap();
    }

    static void waitUntil(java.util.concurrent.Callable<Boolean> done) throws Exception {
        // Polls at most 250 times, 20 ms apart (about 5 s), running idle() after each sleep; the
        // final assert fails if the condition never came true.
        for (int i = 0; i < 250 && !done.call(); i++) {
            SystemClock.sleep(20);
            idle();
        }
        assertTrue(done.call());
    }

    @Test
    public void backgroundFromTheGridGoesOnTheCanvas() {
        MainActivity main = startOnCanvas();
        main.findViewById(R.id.btnGallery).performClick();
        main.findViewById(R.id.Backgrounds).performClick();
        BackgroundActivity backgrounds = follow(main, BackgroundActivity.class);
        GridView grid = (GridView) backgrounds.findViewById(R.id.gridview);
        // 21 bundled backgrounds; position 5 is the sixth one, which is drawn from bckgrnd6.
        assertEquals(21, grid.getAdapter().getCount());
        grid.performItemClick(null, 5, 0);
        assertTrue(backgrounds.isFinishing());
        returnResult(backgrounds, main);
        Bitmap expected = BitmapFactory.decodeResource(main.getResources(), R.drawable.bckgrnd6);
        // Comparing a single corner pixel is enough to tell the backgrounds apart.
        assertEquals(expected.getPixel(0, 0), shown((ImageView) main.findViewById(R.id.imageView)).getPixel(0, 0));
    }

    @Test
    public void editedPhotoGoesOnTheCanvas() throws Exception {
        MainActivity main = startOnCanvas();
        File photo = makePhoto(Environment.getExternalStorageDirectory() + "/Pictures/photo.png");
        // Sets the static path the gallery would leave behind, then delivers the gallery's result
        // straight to the main activity.
        NavigationImageActivity.imageUri = photo.getAbsolutePath();
        main.onActivityResult(0, Activity.RESULT_OK, new Intent());
        final SelectedImageActivity editor = follow(main, SelectedImageActivity.class);
        final ImageView display = (ImageView) editor.findViewById(R.id.displayView);

        Bitmap fitted = shown(display);
        // The photo is fitted to the display's layout width and keeps its 2:1 shape, so the height
        // is half the width.
        assertEquals(display.getLayoutParams().width, fitted.getWidth());
        assertEquals(fitted.getWidth() / 2, fitted.getHeight());

        // effect43 gets a BitmapDrawable background only after the background thumbnail work has
        // finished.
        waitUntil(() -> ((ImageButton) editor.findViewById(R.id.effect43)).getBackground() instanceof BitmapDrawable);
        editor.findViewById(R.id.effect4).performClick();
        waitUntil(() -> ((ImageButton) editor.findViewById(R.id.effect4)).getDrawable() != null);
        // After effect4 the pixel has equal red, green and blue, which is the greyscale rule
        // PictureRulesTest checks directly.
        int grey = shown(display).getPixel(10, 10);
        assertEquals(Color.red(grey), Color.green(grey));
        assertEquals(Color.green(grey), Color.blue(grey));
        // effect1's button has a BitmapDrawable whose bitmap is null.
        assertNull(((BitmapDrawable) ((ImageButton) editor.findViewById(R.id.effect1)).getDrawable()).getBitmap());

        // Rotating by a quarter turn swaps the width and the height.
        editor.findViewById(R.id.editBitmapRotate).performClick();
        assertEquals(fitted.getWidth(), shown(display).getHeight());
        assertEquals(fitted.getHeight(), shown(display).getWidth());

        editor.findViewById(R.id.editBitmapbckgrnd).performClick();
        // ci44 paints a red background; the chosen colour button gets a left compound drawable and
        // the others have none.
        Button red = (Button) editor.findViewById(R.id.ci44);
        red.performClick();
        assertEquals(Color.RED, ((ColorDrawable) display.getBackground()).getColor());
        assertNotNull(red.getCompoundDrawables()[0]);
        assertNull(((Button) editor.findViewById(R.id.ci3)).getCompoundDrawables()[0]);

        editor.findViewById(R.id.editbitmapdone).performClick();
        returnResult(editor, main);
        // Done stores the result in the static selectedBitmap, which the canvas then shows.
        assertEquals(SelectedImageActivity.selectedBitmap, shown((ImageView) main.findViewById(R.id.imageView)));
        assertEquals(display.getWidth(), SelectedImageActivity.selectedBitmap.getWidth());
    }

    @Test
    public void cameraPhotoGoesToTheEditor() throws Exception {
        MainActivity main = startOnCanvas();
        // With CAMERA already granted, the click starts the capture intent instead of asking for
        // permission.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(permission.CAMERA);
        main.findViewById(R.id.btnGallery).performClick();
        main.findViewById(R.id.Camera).performClick();
        Intent capture = shadowOf(main).getNextStartedActivity();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, capture.getAction());
        // The capture target is a content URI under the app's own provider authority, not a file
        // URI.
        Uri output = capture.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        assertEquals("content", output.getScheme());
        assertEquals("com.dorsalia.phototext.provider", output.getAuthority());

        // The test writes the file the app reads back after a capture, standing in for the camera
        // app's output.
        makePhoto(Environment.getExternalStorageDirectory() + "/.saved_images/test.jpg");
        shadowOf(main).receiveResult(capture, Activity.RESULT_OK, new Intent());
        SelectedImageActivity editor = follow(main, SelectedImageActivity.class);
        // 200 * 100 / 100 = 200 confirms the decoded bitmap kept its 2:1 shape.
        assertEquals(200, editor.bitmap.getWidth() * 100 / editor.bitmap.getHeight());
    }

    @Test
    public void cameraPhotoReachesTheEditorAfterTheAppIsRecreated() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(permission.READ_EXTERNAL_STORAGE,
                permission.WRITE_EXTERNAL_STORAGE, permission.CAMERA);
        ActivityController<MainActivity> first = Robolectric.buildActivity(MainActivity.class).setup();
        first.get().findViewById(R.id.start_button).performClick();
        first.get().findViewById(R.id.btnGallery).performClick();
        first.get().findViewById(R.id.Camera).performClick();
        Bundle state = new Bundle();
        // Saves state into the bundle before the activity is destroyed, as Android does before it
        // kills a process.
        first.pause().saveInstanceState(state).stop().destroy();
        // Android ended the process while the camera app was open: the app's statics are gone.
        Field fileUri = MainActivity.class.getDeclaredField("fileUri");
        fileUri.setAccessible(true);
        // Clearing the static leaves the restored state in the bundle as the only record of the
        // capture file.
        fileUri.set(null, null);

        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup(state).get();
        makePhoto(Environment.getExternalStorageDirectory() + "/.saved_images/test.jpg");
        // 100 is the camera request code that the activity checks.
        main.onActivityResult(100, Activity.RESULT_OK, new Intent());
        SelectedImageActivity editor = follow(main, SelectedImageActivity.class);
        assertEquals(200, editor.bitmap.getWidth() * 100 / editor.bitmap.getHeight());
    }

    @Test
    public void deniedCameraShowsTheAppsDialog() {
        MainActivity main = startOnCanvas();
        main.findViewById(R.id.btnGallery).performClick();
        main.findViewById(R.id.Camera).performClick();
        // Without a grant, the Camera click asks for exactly CAMERA first.
        assertEquals(permission.CAMERA, shadowOf(main).getLastRequestedPermission().requestedPermissions[0]);
        // A denial answers with the app's own dialog and starts no capture.
        main.onRequestPermissionsResult(MainActivity.REQUEST_CAMERA, new String[]{permission.CAMERA},
                new int[]{PackageManager.PERMISSION_DENIED});
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Allow Permission", shadowOf(dialog).getTitle());
        assertEquals("Camera Permission is Required for this app", shadowOf(dialog).getMessage());
    }
}
