/*
 * Robolectric tests for saving the canvas, sharing it, the support and store buttons, and the
 * screen of saved pictures. Each test starts MainActivity on the canvas and presses buttons
 * through the settings panel. It then checks the files in the PhotoText folder on external
 * storage, the intents Robolectric records as started, and the latest toast. The last test depends
 * on its order of steps: the rename changes the row at position 0 before the delete works on
 * position 1.
 */
package com.dorsalia.phototext;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Environment;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.dorsalia.outputlist.medialibraryvideo.OutputAdapterVideo;
import com.dorsalia.outputlist.medialibraryvideo.OutputVideoActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** Saving the canvas, sharing it, and the saved pictures. */
public class SaveShareTest extends AppTest {

    /**
     * The save button writes into this folder; the tests list it and replace it with a plain file.
     */
    static File savedFolder() {
        return new File(Environment.getExternalStorageDirectory(), "PhotoText");
    }

    /**
     * Clicks the settings button before the given button, so each click runs that button's own
     * listener.
     */
    static void settingsButton(MainActivity main, int button) {
        main.findViewById(R.id.btnSettings).performClick();
        main.findViewById(button).performClick();
    }

    /**
     * Returns the names shown in the grid's rows, in adapter order. With two pictures and one ad
     * row, getItemCount is 3 and the list holds 2 names.
     */
    static List<String> names(RecyclerView grid) {
        // Without a measure and layout pass the RecyclerView binds no rows, and
        // findViewHolderForAdapterPosition gives null; the 2000 px height leaves room for every
        // row these tests create.
        grid.measure(0, 0);
        grid.layout(0, 0, 320, 2000);
        List<String> names = new ArrayList<String>();
        for (int i = 0; i < grid.getAdapter().getItemCount(); i++) {
            TextView name = (TextView) grid.findViewHolderForAdapterPosition(i).itemView.findViewById(R.id.videoName);
            // Rows whose layout has no videoName view, such as the ad row, are left out.
            if (name != null)
                names.add(name.getText().toString());
        }
        return names;
    }

    @Test
    public void saveWritesTheCanvasAsJpeg() {
        MainActivity main = startOnCanvas();
        CanvasTest.writeText(main, "Saved words", 0);
        settingsButton(main, R.id.Save_to_Gallery_button);

        // The folder is read right after the click with no idle, so the save must finish inside
        // the click.
        File[] saved = savedFolder().listFiles();
        assertEquals(1, saved.length);
        assertTrue(saved[0].getName().matches("PhotoText\\d+\\.jpg"));
        Bitmap picture = BitmapFactory.decodeFile(saved[0].getPath());
        // The width matches the framelayout, so the whole canvas view is written, not a scaled
        // copy.
        assertEquals(main.findViewById(R.id.framelayout).getWidth(), picture.getWidth());
        assertEquals("Saved Successfully", ShadowToast.getTextOfLatestToast());
        // After a single save, both counters read 1.
        assertEquals(1, settings().getAppUseInapp());
        assertEquals(1, settings().getUserVisitCount());
        // The file is not indexed by the media store, so the content-URI lookup finds nothing.
        assertNull("a file the media store doesn't know", OutputAdapterVideo.getVideoContentUriFromFilePath(main, saved[0].getPath()));
    }

    @Test
    public void aFailedSaveIsNotToldAsSaved() throws Exception {
        MainActivity main = startOnCanvas();
        // A plain file where the PhotoText folder should be: the picture can't be written.
        savedFolder().delete();
        new FileOutputStream(savedFolder()).close();
        settingsButton(main, R.id.Save_to_Gallery_button);
        assertEquals("Image could not be saved", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void shareSupportAndMore() {
        MainActivity main = startOnCanvas();
        settingsButton(main, R.id.Share_button);
        // Sharing first writes the picture to this fixed path.
        assertTrue(new File(Environment.getExternalStorageDirectory(), ".saved_images/test.jpg").isFile());
        // The chooser wraps the real send intent in EXTRA_INTENT.
        Intent chooser = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        Uri stream = send.getParcelableExtra(Intent.EXTRA_STREAM);
        // The picture goes out as a content URI under the app's provider authority, not as a file
        // path.
        assertEquals("com.dorsalia.phototext.provider", stream.getAuthority());
        assertTrue("the receiving app may read the picture", (send.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);

        main.findViewById(R.id.Support_button).performClick();
        Intent mail = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        assertEquals("mailto", mail.getData().getScheme());

        main.findViewById(R.id.More_button).performClick();
        assertEquals("market", shadowOf(main).getNextStartedActivity().getData().getScheme());

        // checkActivities(true) makes startActivity throw when no activity resolves the intent, so
        // the second Support click takes the no-email branch.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        main.findViewById(R.id.Support_button).performClick();
        assertEquals("There are no email applications installed.", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void savedPicturesAreListedOpenedRenamedAndDeleted() {
        MainActivity main = startOnCanvas();
        settingsButton(main, R.id.Save_to_Gallery_button);
        // Advances the clock between the saves; the count below expects each save to give its own
        // file.
        SystemClock.sleep(5);
        settingsButton(main, R.id.Save_to_Gallery_button);
        // The names are copied before the grid changes the folder.
        List<String> files = new ArrayList<String>(Arrays.asList(savedFolder().list()));
        assertEquals(2, files.size());

        main.findViewById(R.id.btnSaved_images).performClick();
        OutputVideoActivity saved = follow(main, OutputVideoActivity.class);
        RecyclerView grid = (RecyclerView) saved.findViewById(R.id.gridview12);
        List<String> listed = names(grid);
        assertEquals(2, listed.size());
        // Two picture rows plus one ad row.
        assertEquals("the saved pictures' native ad row", 3, grid.getAdapter().getItemCount());
        // containsAll ignores the order in which the grid lists them.
        assertTrue(listed.containsAll(files));

        grid.findViewHolderForAdapterPosition(0).itemView.performClick();
        ShowSavedImagesActivity picture = follow(saved, ShowSavedImagesActivity.class);
        assertNotNull(((BitmapDrawable) ((ImageView) picture.findViewById(R.id.imageView)).getDrawable()).getBitmap());

        // A long click opens an item menu. Item 0 opens a second dialog whose view is the EditText
        // for the new name.
        grid.findViewHolderForAdapterPosition(0).itemView.performLongClick();
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        AlertDialog rename = ShadowAlertDialog.getLatestAlertDialog();
        ((EditText) shadowOf(rename).getView()).setText("Holiday");
        rename.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Runs the work posted by the positive button before the folder is checked.
        idle();
        assertTrue(new File(savedFolder(), "Holiday.jpg").isFile());
        assertFalse(new File(savedFolder(), listed.get(0)).exists());
        // The grid is re-read, and the renamed file keeps position 0.
        assertEquals("Holiday.jpg", names(grid).get(0));

        grid.findViewHolderForAdapterPosition(1).itemView.performLongClick();
        // Item 1 asks for a confirmation, and its positive button deletes the file.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        // Only the renamed picture is left, both on disk and in the grid.
        assertEquals(Arrays.asList("Holiday.jpg"), Arrays.asList(savedFolder().list()));
        assertEquals(Arrays.asList("Holiday.jpg"), names(grid));
    }
}
