/*
 * Lists the JPEG files in the PhotoText folder on external storage as a two-column grid, newest
 * first, and lets other code rename or delete a tile through createAlertForRename and
 * alertForDelete by list position. onCreate first updates the ad counters in Settings, then shows
 * an interstitial and banner unless the purchased flag is set, and then runs init, which builds
 * the list, the adapter and the layout manager. mGalleryModelList is shared by the adapter, the
 * span lookup and both dialogs, so a position means the same entry in all of them.
 */
package com.dorsalia.outputlist.medialibraryvideo;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Environment;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.dorsalia.outputlist.medialibraryvideo.mediachooser.OutputMediaModel;
import com.dorsalia.phototext.MyResources;
import com.dorsalia.phototext.NativeAdsManagerDorsalia;
import com.dorsalia.phototext.R;
import com.dorsalia.phototext.Settings;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.io.File;
import java.io.FileFilter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;

/**
 * The saved pictures: the JPEG files in PhotoText/ on external storage, newest first, two per
 * row. A long press on a tile offers Rename and Delete.
 */
public class OutputVideoActivity extends Activity {

	/**
	 * Assigned the running instance in onCreate, so code holding the class can reach the latest
	 * screen.
	 */
	public static OutputVideoActivity OutputVideonavigation;
	RecyclerView recyclerView;
	OutputAdapterVideo adapter;
	/**
	 * Owned by this activity and passed to the adapter, so changes here show after
	 * notifyDataSetChanged.
	 */
	List<OutputMediaModel> mGalleryModelList = new ArrayList<OutputMediaModel>();
	AdView adView;
	Settings settings;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_output_video);
		OutputVideonavigation = this;
		recyclerView = (RecyclerView) findViewById(R.id.gridview12);
		settings = Settings.getSettings(this);

		// Each visit raises the counters by one until they pass their caps; e.g. a counter at
		// 100000 still becomes 100001, and after that it stops growing.
		if (settings.get_SavedImages_interstitial_counter_app() <= 100000)
			settings.set_SavedImages_interstitial_counter_app(settings.get_SavedImages_interstitial_counter_app() + 1);
		if (settings.get_SavedImages_init_interstitial_app() <= 1000)
			settings.set_SavedImages_init_interstitial_app(settings.get_SavedImages_init_interstitial_app() + 1);
		if (settings.get_SavedImages_init_banner_app() <= 1000)
			settings.set_SavedImages_init_banner_app(settings.get_SavedImages_init_banner_app() + 1);

		// A bought "remove ads" purchase skips both the interstitial and the banner.
		if (!settings.getPurchasedFlag()) {
			MyResources.adsDisplayFlag(settings.get_SavedImages_interstitial(), settings.get_SavedImages_interstitial_counter_app(),
					settings.get_SavedImages_interstitial_counter_parse(), settings.get_SavedImages_init_interstitial_app(),
					settings.get_SavedImages_init_interstitial_parse(), settings.get_SavedImages_interstitial_app_only_once(),
					this, 110);
			// The banner shows only when its setting is on and the visit count has reached the
			// threshold from Settings, e.g. a count of 3 against a threshold of 3 shows it.
			if (settings.get_SavedImages_banner() && settings.get_SavedImages_init_banner_app() >= settings.get_SavedImages_init_banner_parse()) {
				adView = (AdView) findViewById(R.id.ad);
				adView.setVisibility(View.VISIBLE);
				adView.loadAd(new AdRequest.Builder().build());
				// A failed load hides the banner again, so no empty space stays on screen.
				adView.setAdListener(new AdListener() {
					@Override
					public void onAdFailedToLoad(int errorCode) {
						adView.setVisibility(View.GONE);
					}
				});
			}
		}
		init();
	}

	/** Lists the saved pictures and adds the saved-pictures screen's native ads. */
	private void init() {
		// Cleared first so that calling init again does not add each picture twice.
		mGalleryModelList.clear();
		File[] files = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + "/PhotoText").listFiles(new FileFilter() {
			@Override
			public boolean accept(File file) {
				return file.isFile() && file.getName().toLowerCase().endsWith(".jpg");
			}
		});
		// listFiles gives null when the folder is missing or unreadable; the list then stays
		// empty.
		if (files != null) {
			Arrays.sort(files, new Comparator<File>() {
				@Override
				public int compare(File a, File b) {
					// Arguments are swapped, so a file changed at time 200 comes before one
					// changed at 100.
					return Long.compare(b.lastModified(), a.lastModified());
				}
			});
			for (File file : files)
				mGalleryModelList.add(new OutputMediaModel(file.getAbsolutePath(), "0", false, false));
		}
		if (mGalleryModelList.isEmpty())
			Toast.makeText(this, "No saved images yet", Toast.LENGTH_SHORT).show();

		adapter = new OutputAdapterVideo(this, 0, mGalleryModelList, false, "PhotoText", 0);
		GridLayoutManager manager = new GridLayoutManager(this, 2);
		manager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
			@Override
			public int getSpanSize(int position) {
				// An entry whose flag is true spans both columns, taking a full row; others take
				// one cell.
				return mGalleryModelList.get(position).getFlag() ? 2 : 1;
			}
		});
		recyclerView.setLayoutManager(manager);
		recyclerView.setAdapter(adapter);

		// While no ads have loaded for "screen_3", the lookup returns null and neither branch adds
		// one.
		if (!settings.getPurchasedFlag() && isOnline() && settings.get_ActivityAudioList_activity_native_ads_1()) {
			Object ads = NativeAdsManagerDorsalia.getNativeAdsForList("screen_3", this);
			if (ads instanceof NativeAdsManagerDorsalia.FacebookNativeAdsManagerPojo)
				adapter.addNativeAd((NativeAdsManagerDorsalia.FacebookNativeAdsManagerPojo) ads, 0);
			else if (ads instanceof NativeAdsManagerDorsalia.GoogleUnifiedNativeAdsManagerPojo)
				adapter.addNativeAd((NativeAdsManagerDorsalia.GoogleUnifiedNativeAdsManagerPojo) ads, 0);
		}
	}

	/** Asks for a new name and renames the picture at the list position. */
	public void createAlertForRename(final int position) {
		final File file = new File(mGalleryModelList.get(position).url);
		final EditText nameField = new EditText(this);
		// Only a lowercase ".jpg" at the end is stripped, e.g. "cat.jpg" shows "cat"; the new name
		// always gets ".jpg" added back.
		nameField.setText(file.getName().replaceFirst("\\.jpg$", ""));
		new AlertDialog.Builder(this).setTitle("Rename").setView(nameField)
				.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						String name = nameField.getText().toString().trim();
						File renamed = new File(file.getParentFile(), name + ".jpg");
						// The checks run before renameTo, so the file is moved only for a
						// non-empty name without a slash whose target does not exist yet.
						if (name.isEmpty() || name.contains("/") || renamed.exists() || !file.renameTo(renamed)) {
							Toast.makeText(OutputVideoActivity.this, "Could not rename", Toast.LENGTH_SHORT).show();
							return;
						}
						// The model is updated in place, keeping the tile at its position.
						mGalleryModelList.get(position).url = renamed.getAbsolutePath();
						adapter.notifyDataSetChanged();
					}
				}).setNegativeButton("Cancel", null).show();
	}

	/** Asks before deleting the picture at the list position. */
	public void alertForDelete(final int position) {
		new AlertDialog.Builder(this).setTitle("Delete").setMessage("Delete this picture?")
				.setPositiveButton("Delete", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						// The entry leaves the list only when the file was really deleted, so list
						// and folder stay in step.
						if (new File(mGalleryModelList.get(position).url).delete()) {
							mGalleryModelList.remove(position);
							adapter.notifyDataSetChanged();
						}
					}
				}).setNegativeButton("Cancel", null).show();
	}

	private boolean isOnline() {
		// Null means no active network, which counts as offline.
		NetworkInfo netInfo = ((ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
		return netInfo != null && netInfo.isConnected();
	}

	@Override
	protected void onStart() {
		super.onStart();
		// The flag is cleared after one query time is set, so only the first start after it was
		// raised records one.
		if (MyResources.activity) {
			MyResources.setQueryFireTime(this);
			MyResources.activity = false;
		}
	}

	@Override
	public void onBackPressed() {
		// Fresh list ads are requested before leaving, so the next visit to a list screen can show
		// new ones.
		if (!settings.getPurchasedFlag() && isOnline() && settings.get_ActivityAudioList_activity_native_ads_1())
			NativeAdsManagerDorsalia.reloadNativeAdsInList(this);
		super.onBackPressed();
	}

	@Override
	protected void onResume() {
		// The banner is resumed, paused and destroyed with the activity; adView is null when no
		// banner was set up.
		if (adView != null)
			adView.resume();
		super.onResume();
	}

	@Override
	protected void onPause() {
		if (adView != null)
			adView.pause();
		super.onPause();
	}

	@Override
	protected void onDestroy() {
		if (adView != null)
			adView.destroy();
		super.onDestroy();
	}
}
