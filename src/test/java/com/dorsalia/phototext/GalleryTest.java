/*
 * Gallery tests that back the host's MediaStore with an in-memory provider and drive the gallery
 * from the canvas. addImage writes a real zero-filled file and records a matching row. openGallery
 * registers the provider and then clicks through to the gallery activity. bucketNames and holderAt
 * read the gallery grid; holderAt lays out the RecyclerView first so that its view holders exist.
 * The rows list is static and shared by every test, so each test clears it before adding images.
 */
package com.dorsalia.phototext;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore.Images.ImageColumns;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.dorsalia.phototext.medialibraryimage.BucketEntry;
import com.dorsalia.phototext.medialibraryimage.BucketGridAdapter;
import com.dorsalia.phototext.medialibraryimage.GridViewAdapter_Ads;
import com.dorsalia.phototext.medialibraryimage.NavigationImageActivity;
import com.facebook.ads.NativeAdsManager;
import com.google.android.gms.ads.formats.UnifiedNativeAd;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The gallery's buckets and their images, from the host's MediaStore. */
public class GalleryTest extends AppTest {

    /** The host's MediaStore images table: rows the test adds, queried as the media provider is. */
    public static class MediaStoreRows extends ContentProvider {
        /**
         * Static, so the rows survive across provider instances and tests; every test clears the
         * list before it adds images.
         */
        static final List<Object[]> rows = new ArrayList<Object[]>();
        /**
         * Each row array holds its values in this column order, as addImage builds it; query finds
         * a projected column by its index here.
         */
        static final String[] COLUMNS = {ImageColumns.BUCKET_ID, ImageColumns.BUCKET_DISPLAY_NAME, ImageColumns.DATA, ImageColumns.DATE_TAKEN};

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
            // The selection text itself is ignored: any non-null selection keeps only rows whose
            // bucket id, as a string, equals args[0] (for example "11" keeps both Camera rows).
            List<Object[]> found = new ArrayList<Object[]>();
            for (Object[] row : rows)
                if (selection == null || String.valueOf(row[0]).equals(args[0]))
                    found.add(row);
            // Newest first by date taken: dates 3, 2 and 1 give one.jpg, two.jpg, three.jpg.
            found.sort((a, b) -> Long.compare((Long) b[3], (Long) a[3]));
            MatrixCursor cursor = new MatrixCursor(projection);
            for (Object[] row : found) {
                Object[] values = new Object[projection.length];
                for (int i = 0; i < projection.length; i++)
                    values[i] = row[Arrays.asList(COLUMNS).indexOf(projection[i])];
                cursor.addRow(values);
            }
            return cursor;
        }

        /**
         * Returning true marks the provider as started; the other operations change nothing, so
         * the table is read-only.
         */
        public boolean onCreate() { return true; }
        public String getType(Uri uri) { return null; }
        public Uri insert(Uri uri, ContentValues values) { return null; }
        public int delete(Uri uri, String selection, String[] args) { return 0; }
        public int update(Uri uri, ContentValues values, String selection, String[] args) { return 0; }
    }

    /**
     * Writes size zero bytes to external storage at bucket/name so the gallery can read the file's
     * length, then records the row with the file's absolute path.
     */
    static void addImage(int bucketId, String bucket, String name, int size, long taken) throws Exception {
        File file = new File(Environment.getExternalStorageDirectory() + "/" + bucket + "/" + name);
        file.getParentFile().mkdirs();
        FileOutputStream out = new FileOutputStream(file);
        out.write(new byte[size]);
        out.close();
        MediaStoreRows.rows.add(new Object[]{bucketId, bucket, file.getAbsolutePath(), taken});
    }

    static NavigationImageActivity openGallery(MainActivity main) {
        // Registered under the MediaStore authority "media", so the gallery's MediaStore queries
        // reach MediaStoreRows; this has to happen before the clicks, which open the gallery.
        Robolectric.buildContentProvider(MediaStoreRows.class).create("media");
        main.findViewById(R.id.btnGallery).performClick();
        main.findViewById(R.id.Gallery).performClick();
        return follow(main, NavigationImageActivity.class);
    }

    /**
     * Skips entries whose flag is set, so the result holds bucket names only.
     */
    static List<String> bucketNames(RecyclerView grid) {
        List<String> names = new ArrayList<String>();
        for (BucketEntry entry : ((BucketGridAdapter) grid.getAdapter()).mBucketEntryList)
            if (!entry.getFlag())
                names.add(entry.bucketName);
        return names;
    }

    static RecyclerView.ViewHolder holderAt(RecyclerView grid, int position) {
        // Without a measure and layout pass the RecyclerView binds no children, and
        // findViewHolderForAdapterPosition returns null.
        grid.measure(0, 0);
        grid.layout(0, 0, 320, 2000);
        return grid.findViewHolderForAdapterPosition(position);
    }

    @Test
    public void bucketsOpenToTheirImagesAndATapPicksOne() throws Exception {
        MediaStoreRows.rows.clear();
        // Camera (bucket 11) gets two images and Trips (bucket 22) one; the dates put one.jpg
        // first inside Camera.
        addImage(11, "Camera", "one.jpg", 1536, 3);
        addImage(11, "Camera", "two.jpg", 2048, 2);
        addImage(22, "Trips", "three.jpg", 500, 1);
        MainActivity main = startOnCanvas();
        NavigationImageActivity gallery = openGallery(main);
        RecyclerView grid = (RecyclerView) gallery.findViewById(R.id.gridview12);
        assertEquals(Arrays.asList("Camera", "Trips"), bucketNames(grid));

        // When the first entry is flagged, the Camera bucket sits at position 1; otherwise it sits
        // at 0.
        int camera = ((BucketGridAdapter) grid.getAdapter()).mBucketEntryList.get(0).getFlag() ? 1 : 0;
        holderAt(grid, camera).itemView.performClick();
        assertEquals("Camera", ((TextView) gallery.findViewById(R.id.txt)).getText().toString());
        assertTrue(grid.getAdapter() instanceof GridViewAdapter_Ads);
        TextView size = (TextView) holderAt(grid, 0).itemView.findViewById(R.id.size);
        // one.jpg is 1536 bytes, and 1536 / 1024 = 1.5, shown with two decimals.
        assertEquals("1.50 KB", size.getText().toString());

        // Back from a bucket's images returns to the bucket list, and the title goes back to
        // "Gallery".
        gallery.onBackPressed();
        assertEquals(Arrays.asList("Camera", "Trips"), bucketNames(grid));
        assertEquals("Gallery", ((TextView) gallery.findViewById(R.id.txt)).getText().toString());

        holderAt(grid, camera).itemView.performClick();
        // Position 1 is two.jpg, because one.jpg (taken 3) sorts ahead of it.
        holderAt(grid, 1).itemView.findViewById(R.id.imageViewFromMediaChooserGridItemRowView).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(gallery).getResultCode());
        returnResult(gallery, main);
        assertTrue(shadowOf(main).getNextStartedActivity().getStringExtra("imagePath").endsWith("/Camera/two.jpg"));
    }

    @Test
    public void singleAdModeKeepsASmallBucketsImages() throws Exception {
        MediaStoreRows.rows.clear();
        addImage(11, "Camera", "one.jpg", 100, 1);
        // Turns off the multi-type ad mode before the gallery opens.
        settings().set_GalleryMultyTypeAds(false);
        NavigationImageActivity gallery = openGallery(startOnCanvas());
        RecyclerView grid = (RecyclerView) gallery.findViewById(R.id.gridview12);
        holderAt(grid, ((BucketGridAdapter) grid.getAdapter()).mBucketEntryList.get(0).getFlag() ? 1 : 0).itemView.performClick();
        GridViewAdapter_Ads images = (GridViewAdapter_Ads) grid.getAdapter();
        // Ads of both kinds are added to a bucket holding one image; the count stays at one, and
        // position 0 reports view type 1.
        images.addNativeAdGridMulti(new ArrayList<UnifiedNativeAd>(Arrays.asList(new UnifiedNativeAd())),
                new ArrayList<Object>(Arrays.asList(new Object())));
        images.addNativeAdGridMulti(new NativeAdsManager(gallery, "placement", 1), new ArrayList<Object>(Arrays.asList(new Object())));
        assertEquals(1, images.getItemCount());
        assertEquals(1, images.getItemViewType(0));
    }

    @Test
    public void noImagesSaysSo() {
        // With no rows, the query returns an empty cursor and the gallery reports this in a toast.
        MediaStoreRows.rows.clear();
        openGallery(startOnCanvas());
        assertEquals("No Media Files available", ShadowToast.getTextOfLatestToast());
    }
}
