/*
 * Shows the device's image folders as a two-column grid. init queries the media store for all
 * images, newest first, and keeps one BucketEntry per row unless an equal entry is already listed.
 * It hands the list to a BucketGridAdapter, optionally with a native ad at position 0. onCreate
 * bumps stored ad counters in Settings, may request an interstitial and a banner, wires the back
 * button and then calls init. Back navigation, by button or system key, either leaves the activity
 * or rebuilds the folder list, depending on the static isBucketload.
 */
package com.dorsalia.phototext.medialibraryimage;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.database.Cursor;
import android.graphics.Point;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Display;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.dorsalia.phototext.DBhelper;
import com.dorsalia.phototext.MyResources;
import com.dorsalia.phototext.NativeAdsManagerDorsalia;
import com.dorsalia.phototext.R;
import com.dorsalia.phototext.Settings;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class NavigationImageActivity extends Activity {
	/**
	 * Cursor from the latest init query; init closes it in its finally block before returning.
	 */
	Cursor imagecursor;
	public RecyclerView recyclerView; //yahi se gallery view banega the recycler view with left and right gap
	TextView currentPath; //ye top me jo path show karega
	Button btnBack; //back ka button, press karne par bucket list par wapas jayega ya fir activity band ho jayegi
	Button btnclick;
	public int flag_isshowallbucekets = 1; //ye dikhayega ki kya buckets load hain now
	public static String imageUri;
	public static NavigationImageActivity navigation;
	int selectedimageCount;
	/**
	 * Static, so it is shared by all instances. onCreate resets it to 1. A value of 1 makes back
	 * navigation leave the activity, and any other value makes it rebuild the folder list.
	 */
	public static int isBucketload = 2;
	AdView adView;
	private Settings appSettings;

	public BucketGridAdapter mBucketAdapter; //Recycler view ka details padhega yha se

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_nevigation);
		isBucketload = 1;
		// Static handle used by convertDpToPx, getDimension and the timer callback; those fail if
		// called before onCreate has run.
		navigation = this;
		/** Initialization of Layout **/
		recyclerView = (RecyclerView) findViewById(R.id.gridview12);
		// The value is passed as raw pixels, giving 5 px on each side and 10 px below every item.
		recyclerView.addItemDecoration(new SpacesItemDecoration(5));
		// Keeps up to 18 off-screen item views bound instead of rebinding them while scrolling.
		recyclerView.setItemViewCacheSize(18);
		currentPath = (TextView) findViewById(R.id.txt);
		btnBack = (Button) findViewById(R.id.btn); //back karega jisse phale wale activity me jaa sakte h
		btnclick = (Button) findViewById(R.id.btnclick);

		appSettings = Settings.getSettings(NavigationImageActivity.this);

		// Each counter rises once per onCreate until it passes its cap (100000 here, 1000 below),
		// so the stored value stops at cap + 1, e.g. 100001.
		if (appSettings.get_NavigationImageActivity_interstitial_counter_app() <= 100000)
			appSettings.set_NavigationImageActivity_interstitial_counter_app(appSettings.get_NavigationImageActivity_interstitial_counter_app() + 1);

		if (appSettings.get_NavigationImageActivity_init_interstitial_app() <= 1000)
			appSettings.set_NavigationImageActivity_init_interstitial_app(appSettings.get_NavigationImageActivity_init_interstitial_app() + 1);

		if (appSettings.get_NavigationImageActivity_init_banner_app() <= 1000)
			appSettings.set_NavigationImageActivity_init_banner_app(appSettings.get_NavigationImageActivity_init_banner_app() + 1);

		// Purchasers skip all ads; for others, every interstitial setting and counter is handed to
		// MyResources.adsDisplayFlag.
		if (!appSettings.getPurchasedFlag()) {
			MyResources.adsDisplayFlag(appSettings.get_NavigationImageActivity_interstitial(), appSettings.get_NavigationImageActivity_interstitial_counter_app(), appSettings.get_NavigationImageActivity_interstitial_counter_parse(), appSettings.get_NavigationImageActivity_init_interstitial_app(), appSettings.get_NavigationImageActivity_init_interstitial_parse(), appSettings.get_NavigationImageActivity_interstitial_app_only_once(), NavigationImageActivity.this, 114);
			// The banner loads only when it is enabled, the local init counter has reached the
			// _parse threshold, and some active network exists.
			if (appSettings.get_NavigationImageActivity_banner() && appSettings.get_NavigationImageActivity_init_banner_app() >= appSettings.get_NavigationImageActivity_init_banner_parse() && isNetworkAvailable(NavigationImageActivity.this)) {
				adView = (AdView) findViewById(R.id.ad);
				adView.setVisibility(View.VISIBLE);
				AdRequest adRequest = new AdRequest.Builder().addTestDevice("YOUR_TEST_DEVICE_ID").build();
				adView.loadAd(adRequest);
				// A failed load hides the banner with GONE, so it takes up no layout space.
				adView.setAdListener(new AdListener() {
					@Override
					public void onAdFailedToLoad(int errorCode) {
						adView.setVisibility(View.GONE);
					}
				});
			}
		}
		
		btnBack.setOnClickListener(new View.OnClickListener() { //bass click karega toh jayega

					@Override
					public void onClick(View v) {
						// Same split as onBackPressed, except that this path checks the network
						// with isOnline rather than isNetworkAvailable.
						if (isBucketload == 1) {
							if (!appSettings.getPurchasedFlag() && isOnline() && (appSettings.get_ActivityAudioList_activity_native_ads_1() || appSettings.get_navigation_activity_native_ads_1())) {
								NativeAdsManagerDorsalia.reloadNativeAdsInList(NavigationImageActivity.this);
							}
							finish();
						} else {
							if (!appSettings.getPurchasedFlag() && isOnline() && appSettings.get_navigation_activity_native_ads_1()) {
								NativeAdsManagerDorsalia.reloadNativeAdsInList(NavigationImageActivity.this);
							}
							init();
							currentPath.setText("Gallery");
							flag_isshowallbucekets = 1;
						}
					}
				});

		init();
	}

	List<Integer> imageBucketList = new ArrayList<Integer>();
	List<String> imageuri = new ArrayList<String>();
	DBhelper openHelper;

	/**
	 * Retrieve the cursor for all the photos
	 */
	private void init() {
		// Only folder id, folder name and file path are read. Sorting by DATE_TAKEN DESC means
		// that when a later entry is skipped as a duplicate, the earlier and newer one stays.
		String[] projection = { MediaStore.Images.ImageColumns.BUCKET_ID, MediaStore.Images.ImageColumns.BUCKET_DISPLAY_NAME, MediaStore.Images.ImageColumns.DATA };
		imagecursor = this.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, projection, null, null, MediaStore.Images.ImageColumns.DATE_TAKEN + " DESC");
		ArrayList<BucketEntry> buckets = new ArrayList<BucketEntry>(); //har bucket ek hi baar list me add hoga
		try {
			// A null cursor from a failed query skips the loop and falls through to the toast
			// below.
			while (imagecursor != null && imagecursor.moveToNext()) {
				int bucketId = imagecursor.getInt(imagecursor.getColumnIndex(projection[0]));
				String bucketName = imagecursor.getString(imagecursor.getColumnIndex(projection[1]));
				String imageLocation = imagecursor.getString(imagecursor.getColumnIndex(projection[2]));
				BucketEntry entry = new BucketEntry(bucketId, bucketName, imageLocation, false);
				// contains scans the whole list with BucketEntry.equals, so the cost grows with
				// images times kept entries.
				if (!buckets.contains(entry)) {
					buckets.add(entry);
				}
			}

			flag_isshowallbucekets = 1;
			// getCount counts images, not entries, so a single image is enough to build the grid.
			if (imagecursor != null && imagecursor.getCount() > 0) {
				final GridLayoutManager manager = new GridLayoutManager(NavigationImageActivity.this, 2);
				mBucketAdapter = new BucketGridAdapter(this, 0, buckets, false);
				manager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() { //flagged entries take the full row
							@Override
							public int getSpanSize(int position) {
								// Example: flags false, true, false give a half cell, then a full
								// row (it cannot fit beside the first cell), then a half cell.
								return (mBucketAdapter.mBucketEntryList.get(position).getFlag() ? 2 : 1);
							}
						});

				recyclerView.setLayoutManager(manager);
				recyclerView.setAdapter(mBucketAdapter);
				if (!appSettings.getPurchasedFlag() && isOnline() && appSettings.get_navigation_activity_native_ads_1()) {
					// The manager returns one of two wrapper types or null. Anything else is
					// ignored, and either wrapper is inserted at position 0, the top of the grid.
					Object ads = NativeAdsManagerDorsalia.getNativeAdsForList("screen_2", NavigationImageActivity.this);
					if (ads != null) {
						if (ads instanceof NativeAdsManagerDorsalia.FacebookNativeAdsManagerPojo) {
							NativeAdsManagerDorsalia.FacebookNativeAdsManagerPojo pojo = (NativeAdsManagerDorsalia.FacebookNativeAdsManagerPojo) ads;
							mBucketAdapter.addNativeAd(pojo, 0);
						} else if (ads instanceof NativeAdsManagerDorsalia.GoogleUnifiedNativeAdsManagerPojo) {
							NativeAdsManagerDorsalia.GoogleUnifiedNativeAdsManagerPojo pojo = (NativeAdsManagerDorsalia.GoogleUnifiedNativeAdsManagerPojo) ads;
							mBucketAdapter.addNativeAd(pojo, 0);
						}
					}
				}

			} else {
				Toast.makeText(NavigationImageActivity.this, "No Media Files available", Toast.LENGTH_SHORT).show();
			}

			if (!appSettings.getPurchasedFlag() && isOnline() && appSettings.get_navigation_activity_native_ads_1()) {
				// Redraws the list one second later, presumably so late native ad content appears;
				// the callback goes through the static instance. The timer's thread then ends.
				final Timer timer = new Timer();
				timer.schedule(new TimerTask() {
					@Override
					public void run() {
						navigation.runOnUiThread(new Runnable() {
							@Override
							public void run() {
								if (recyclerView != null) {
									recyclerView.invalidate();
								}
							}
						});
						timer.cancel();
					}
				}, 1000);
			}
		} finally {
			// The adapter holds the BucketEntry list built above, not the cursor, so closing the
			// cursor here leaves the grid intact. The finally block closes it even when the loop
			// throws.
			if (imagecursor != null) {
				imagecursor.close();
			}
		}
	}

	@Override
	protected void onStart() {
		super.onStart();
		// MyResources.activity works as a one-shot static flag. The first onStart that sees it set
		// calls setQueryFireTime and clears it, so later starts do nothing until it is set again.
		if (MyResources.activity) {
			MyResources.setQueryFireTime(NavigationImageActivity.this);
			MyResources.activity = false;
		}
	}

	private boolean isNetworkAvailable(Context context) {
		ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
		// True whenever any active network exists, even one that is still connecting; isOnline
		// also requires isConnected.
		return activeNetworkInfo != null;
	}

	/**
	 * Turns dp into pixels. With density 2.0, 10 becomes (int)(20 + 0.5) =
	 * 20.
	 */
	public static int convertDpToPx(int dp)
	{
		float scale = navigation.getResources().getDisplayMetrics().density;
		int px = (int) ((dp) * scale + 0.5f);
		return px;
	}

	@SuppressLint("NewApi")
	private static int getDimension() {
		// Returns the shorter screen side in pixels, e.g. 1080 for a 1080x1920 display.
		Display display = navigation.getWindowManager().getDefaultDisplay();
		Point size = new Point();
		display.getSize(size);
		int width = size.x;
		int height = size.y;
		return (width < height ? width : height);
	}


	@Override
	public void onBackPressed() {
		// Network presence is checked through isNetworkAvailable on the static instance here, not
		// through isOnline.
		if (isBucketload == 1) {

			if (!appSettings.getPurchasedFlag() && isNetworkAvailable(navigation) && (appSettings.get_ActivityAudioList_activity_native_ads_1() || appSettings.get_navigation_activity_native_ads_1())) {
				NativeAdsManagerDorsalia.reloadNativeAdsInList(NavigationImageActivity.this);
			}

			// The default Activity behaviour finishes the activity.
			super.onBackPressed();
		} else {

			if (!appSettings.getPurchasedFlag() && isNetworkAvailable(navigation) && appSettings.get_navigation_activity_native_ads_1()) {
				NativeAdsManagerDorsalia.reloadNativeAdsInList(NavigationImageActivity.this);
			}

			init();
			currentPath.setText("Gallery");
			flag_isshowallbucekets = 1;
		}
	}

	private boolean isOnline() {
		ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo netInfo = cm.getActiveNetworkInfo();
		// A missing network and one that is not connected both return false.
		if (netInfo != null && netInfo.isConnected()) {
			return true;
		}
		return false;
	}

}
