/*
 * Checks ads through real screens. Counters stored in Settings decide when the Backgrounds screen
 * shows an interstitial and a banner, and screen-one settings pick which native ad the start
 * screen shows. It also checks that gallery lists get ad rows and that rows written to a local
 * JSON file reach Settings only after the query interval. Settings persist within a test and are
 * dropped by AppTest before the next one.
 */
package com.dorsalia.phototext;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dorsalia.phototext.medialibraryimage.BucketGridAdapter;
import com.dorsalia.phototext.medialibraryimage.NavigationImageActivity;
import com.google.android.gms.ads.AdView;
import com.google.firebase.database.FirebaseDatabase;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileWriter;

/** Ads by the stored counters, native ads, and the remote ad settings. */
public class AdsTest extends AppTest {

    /**
     * Backgrounds is reached by clicking the gallery button and then Backgrounds. follow checks
     * the started activity's class and builds it.
     */
    static BackgroundActivity openBackgrounds(MainActivity main) {
        main.findViewById(R.id.btnGallery).performClick();
        main.findViewById(R.id.Backgrounds).performClick();
        return follow(main, BackgroundActivity.class);
    }

    @Test
    public void screensShowAdsByTheirCounters() {
        MainActivity main = startOnCanvas();
        Settings settings = settings();
        assertTrue(MainActivity.interstitial.isLoaded());
        // The interstitial threshold is 3 and the banner threshold is 2, with both counters at 0.
        // The first visit raises the interstitial counter to 1, below its threshold, and shows no
        // banner.
        settings.set_BackgroundActivity_interstitial_counter_parse(3);
        settings.set_BackgroundActivity_interstitial_counter_app(0);
        settings.set_BackgroundActivity_init_banner_parse(2);
        settings.set_BackgroundActivity_init_banner_app(0);
        BackgroundActivity first = openBackgrounds(main);
        assertTrue(MainActivity.interstitial.isLoaded());
        assertEquals(1, settings.get_BackgroundActivity_interstitial_counter_app());
        assertEquals(View.GONE, first.findViewById(R.id.adonBckgrnd).getVisibility());

        // Starting from 2, opening the screen raises the counter to 3, which meets the threshold.
        // By now the banner threshold of 2 is met as well.
        settings.set_BackgroundActivity_interstitial_counter_app(2);
        BackgroundActivity second = openBackgrounds(main);
        // Shown: the screen's counter is reset, and the closed interstitial loads the next one.
        assertEquals(-1, settings.get_BackgroundActivity_interstitial_counter_app());
        AdView banner = (AdView) second.findViewById(R.id.adonBckgrnd);
        assertEquals(View.VISIBLE, banner.getVisibility());
        assertEquals("Ad", ((TextView) banner.getChildAt(0)).getText().toString());
        assertTrue(MainActivity.interstitial.isLoaded());

        // With the purchase flag set, the counter still rises from 2 to 3, but nothing is shown.
        // So it is not reset, and the banner stays hidden.
        settings.setPurchasedFlag(true);
        settings.set_BackgroundActivity_interstitial_counter_app(2);
        BackgroundActivity purchased = openBackgrounds(main);
        assertEquals(3, settings.get_BackgroundActivity_interstitial_counter_app());
        assertEquals(View.GONE, purchased.findViewById(R.id.adonBckgrnd).getVisibility());
    }

    /**
     * Builds a new MainActivity without pressing Start, so each call reads the settings as changed
     * so far in the test. Returns null when the container holds no ad.
     */
    static View startAd() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle();
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        LinearLayout ads = (LinearLayout) main.findViewById(R.id.hscrollContainer);
        return ads.getChildCount() == 0 ? null : ads.getChildAt(0);
    }

    @Test
    public void startAdFollowsScreenOnesPreferenceAndFlags() {
        // By default the ad view has no R.id.ads child and shows the headline "Test ad".
        // Preference 1 switches to the kind of view that has that child.
        View facebook = startAd();
        assertNull(facebook.findViewById(R.id.ads));
        assertEquals("Test ad", ((TextView) facebook.findViewById(R.id.ad_headline)).getText().toString());

        settings().set_screen_1_native_ads_preference(1);
        View google = startAd();
        assertNotNull(google.findViewById(R.id.ads));
        assertEquals("Open", ((TextView) google.findViewById(R.id.ad_call_to_action)).getText().toString());

        // Switching this flag off falls back to the other ad kind despite preference 1. With the
        // other network's flag off as well, no ad is shown.
        settings().set_screen_1_google_ads_on_off_flag(false);
        assertNull(startAd().findViewById(R.id.ads));

        settings().set_screen_1_facebook_native_ads_flag(false);
        assertNull(startAd());
    }

    @Test
    public void galleryListsGetTheirNativeAdRows() throws Exception {
        // Two images in bucket 11, named Camera, give the gallery one bucket tile after the ad row
        // at index 0.
        GalleryTest.MediaStoreRows.rows.clear();
        GalleryTest.addImage(11, "Camera", "one.jpg", 100, 2);
        GalleryTest.addImage(11, "Camera", "two.jpg", 100, 1);
        MainActivity main = startOnCanvas();
        NavigationImageActivity gallery = GalleryTest.openGallery(main);
        RecyclerView grid = (RecyclerView) gallery.findViewById(R.id.gridview12);
        assertTrue(((BucketGridAdapter) grid.getAdapter()).mBucketEntryList.get(0).getFlag());
        TextView headline = (TextView) GalleryTest.holderAt(grid, 0).itemView.findViewById(R.id.ad_headline);
        assertEquals("Test ad", headline.getText().toString());

        // Opening the bucket lists its two images plus one ad row, which ends up at index 2.
        GalleryTest.holderAt(grid, 1).itemView.performClick();
        assertEquals(3, grid.getAdapter().getItemCount());
        headline = (TextView) GalleryTest.holderAt(grid, 2).itemView.findViewById(R.id.ad_headline);
        assertEquals("Test ad", headline.getText().toString());
    }

    /**
     * Wraps the rows in a results array and points FirebaseDatabase.FILE_PROPERTY at the file.
     * AppTest clears this property before each test.
     */
    static void remoteRows(String json) throws Exception {
        File file = File.createTempFile("remote", ".json");
        FileWriter out = new FileWriter(file);
        out.write("{\"results\": [" + json + "]}");
        out.close();
        System.setProperty(FirebaseDatabase.FILE_PROPERTY, file.getPath());
    }

    /**
     * Every value is written as a JSON string. For example, row(102, true, 5, 2) gives act_Id
     * "102", act_Flag "true", act_Counter "5", act_Init "2" and act_Name "row 102".
     */
    static String row(int id, boolean flag, int counter, int init) {
        return "{\"act_Id\": \"" + id + "\", \"act_Flag\": \"" + flag + "\", \"act_Counter\": \"" + counter
                + "\", \"act_Init\": \"" + init + "\", \"act_Name\": \"row " + id + "\"}";
    }

    @Test
    public void remoteRowsReachTheSettingsOnlyAfterTheQueryInterval() throws Exception {
        // Row 102 fills MainActivity's interstitial settings from its flag, counter and init. Row
        // 1001 sets the query flag and, from its counter, a query time of 6.
        remoteRows(row(102, true, 5, 2) + "," + row(1001, true, 6, 0));
        Robolectric.buildActivity(MainActivity.class).setup();
        idle();
        Settings settings = settings();
        assertTrue(settings.get_MainActivity_interstitial());
        assertEquals(5, settings.get_MainActivity_interstitial_counter_parse());
        assertEquals(2, settings.get_MainActivity_init_interstitial_parse());
        assertTrue(settings.get_Query_flag());
        assertEquals(6, settings.get_Query_Time());

        // A query right after the first one leaves the counter at 5, so the new rows are not read
        // yet.
        remoteRows(row(102, false, 9, 1));
        MyResources.setQueryFireTime(RuntimeEnvironment.getApplication());
        idle();
        assertEquals(5, settings.get_MainActivity_interstitial_counter_parse());

        // Moving the last fire time back 7 hours (25,200,000 ms) lets the next call read the new
        // row. The counter becomes 9 and the flag false.
        settings.set_Query_Fire_Time(System.currentTimeMillis() - 7 * 60 * 60 * 1000L);
        MyResources.setQueryFireTime(RuntimeEnvironment.getApplication());
        idle();
        assertEquals(9, settings.get_MainActivity_interstitial_counter_parse());
        assertFalse(settings.get_MainActivity_interstitial());
    }
}
