/*
 * Feeds the gallery's folder grid. Each entry is either a bucket tile or a native ad row added
 * through addNativeAd. A tile's thumbnail loads in the background, and a tap on it swaps the
 * grid's adapter for one that lists the bucket's images. A single googleAd value covers the whole
 * adapter and is passed to NativeAdsManagerDorsalia both to create and to bind ad holders.
 */
package com.dorsalia.phototext.medialibraryimage;

import android.database.Cursor;
import android.provider.MediaStore;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.dorsalia.phototext.NativeAdsManagerDorsalia;
import com.dorsalia.phototext.R;
import com.dorsalia.phototext.Settings;
import com.dorsalia.phototext.medialibraryimage.mediachooser.MediaModel;
import com.dorsalia.phototext.medialibraryimage.mediachooser.async.ImageLoadAsync;
import com.dorsalia.phototext.medialibraryimage.mediachooser.async.MediaAsync;

import java.util.ArrayList;

/**
 * The gallery's folders (buckets), each a tile with its newest image and its name. Native ad
 * rows are entries whose flag is set. A tap on a bucket lists its images in the same grid.
 */
public class BucketGridAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

	/**
	 * The span lookup in openBucket also uses this value to pick out the image adapter's ad rows,
	 * which then span both columns.
	 */
	private static final int AD_TYPE = 2;

	private NavigationImageActivity main;
	public ArrayList<BucketEntry> mBucketEntryList;
	public boolean[] thumbnailsselectionimage = new boolean[0];
	public int numberofitems = 0;
	/**
	 * -1 until an ad is added, then 0 after the GoogleUnified overload or 1 after the other. The
	 * last call decides the kind for every ad row.
	 */
	private int googleAd = -1;

	public BucketGridAdapter(NavigationImageActivity mainActivity, int pos, ArrayList<BucketEntry> bucketEntryList, boolean isFromVideo) {
		main = mainActivity;
		mBucketEntryList = bucketEntryList;
		NavigationImageActivity.isBucketload = 1;
	}

	public void addNativeAd(NativeAdsManagerDorsalia.FacebookNativeAdsManagerPojo adsNative, int position) {
		googleAd = 1;
		// The ad is inserted at the given index and later buckets shift down; notifyDataSetChanged
		// rebinds the whole grid.
		mBucketEntryList.add(position, new BucketEntry(adsNative, true));
		notifyDataSetChanged();
	}

	public void addNativeAd(NativeAdsManagerDorsalia.GoogleUnifiedNativeAdsManagerPojo adsNative, int position) {
		googleAd = 0;
		mBucketEntryList.add(position, new BucketEntry(adsNative, true));
		notifyDataSetChanged();
	}

	@Override
	public int getItemViewType(int position) {
		// A flagged entry counts as an ad only once an ad kind is known; until then it is laid out
		// as a bucket tile.
		return mBucketEntryList.get(position).getFlag() && googleAd != -1 ? AD_TYPE : 1;
	}

	@Override
	public int getItemCount() {
		return mBucketEntryList.size();
	}

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		if (viewType == AD_TYPE)
			return NativeAdsManagerDorsalia.getViewHolderForRecycleView(googleAd, parent.getContext());
		return new Holder(LayoutInflater.from(parent.getContext()).inflate(R.layout.bucket_item, parent, false));
	}

	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
		final BucketEntry entry = mBucketEntryList.get(position);
		if (holder.getItemViewType() == AD_TYPE) {
			NativeAdsManagerDorsalia.bindViewHolderForRecycleView(googleAd, holder, entry.getObj());
			return;
		}
		Holder bucketHolder = (Holder) holder;
		// Tiles are squares of half the screen width, and the same width bounds the thumbnail
		// decode. On a 1080 px screen the width is 540: for a 4000 px wide image the sample size
		// doubles from 1 to 4, since 4000 / 8 = 500 is below 540, giving a bitmap about 1000 px
		// wide.
		int width = main.getResources().getDisplayMetrics().widthPixels / 2;
		bucketHolder.imageView.getLayoutParams().width = width;
		bucketHolder.imageView.getLayoutParams().height = width;
		bucketHolder.nameTextView.setText(entry.bucketName);
		new ImageLoadAsync(main, bucketHolder.imageView, width).executeOnExecutor(MediaAsync.THREAD_POOL_EXECUTOR, entry.bucketUrl);
		// The listener captures the entry at this position, so a recycled holder gets a fresh
		// listener on every bind.
		bucketHolder.itemView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				openBucket(entry);
			}
		});
	}

	/** Lists the images of the bucket, newest first, with a native ad when the settings allow. */
	private void openBucket(BucketEntry entry) {
		ArrayList<MediaModel> images = new ArrayList<MediaModel>();
		// Only the DATA column, the file path, is read, and rows are selected by bucket id through
		// a bound argument.
		Cursor cursor = main.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
				new String[]{MediaStore.Images.ImageColumns.DATA}, MediaStore.Images.ImageColumns.BUCKET_ID + " = ?",
				new String[]{String.valueOf(entry.bucketId)}, MediaStore.Images.ImageColumns.DATE_TAKEN + " DESC");
		// A null cursor yields an empty list. The finally block closes the cursor even if reading
		// a row throws.
		try {
			while (cursor != null && cursor.moveToNext())
				images.add(new MediaModel(cursor.getString(0), false, false));
		} finally {
			if (cursor != null)
				cursor.close();
		}
		// Selection state is rebuilt for the new list: one false slot per image and a count of 0.
		thumbnailsselectionimage = new boolean[images.size()];
		numberofitems = 0;
		main.currentPath.setText(entry.bucketName);
		main.flag_isshowallbucekets = 0;

		Settings settings = Settings.getSettings(main);
		// With ads, the grid has two columns and ad rows span both of them; otherwise images sit
		// three to a row with no ad.
		if (!settings.getPurchasedFlag() && settings.get_navigation_native_ads_Inside_Bucket()) {
			final GridViewAdapter_Ads adapter = new GridViewAdapter_Ads(main, 0, images, false, this, entry.bucketName, entry.bucketId);
			GridLayoutManager manager = new GridLayoutManager(main, 2);
			manager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
				@Override
				public int getSpanSize(int position) {
					return adapter.getItemViewType(position) == AD_TYPE ? 2 : 1;
				}
			});
			main.recyclerView.setLayoutManager(manager);
			main.recyclerView.setAdapter(adapter);
			// A result of neither pojo type, null included, leaves the list without an ad row.
			Object ads = NativeAdsManagerDorsalia.getNativeAdsForList("screen_2", main);
			if (ads instanceof NativeAdsManagerDorsalia.FacebookNativeAdsManagerPojo)
				adapter.addNativeAd((NativeAdsManagerDorsalia.FacebookNativeAdsManagerPojo) ads, 0);
			else if (ads instanceof NativeAdsManagerDorsalia.GoogleUnifiedNativeAdsManagerPojo)
				adapter.addNativeAd((NativeAdsManagerDorsalia.GoogleUnifiedNativeAdsManagerPojo) ads, 0);
		} else {
			main.recyclerView.setLayoutManager(new GridLayoutManager(main, 3));
			main.recyclerView.setAdapter(new GridViewAdapter(main, 0, images, false, this, entry.bucketName, entry.bucketId));
		}
	}

	public static class Holder extends RecyclerView.ViewHolder {
		ImageView imageView;
		TextView nameTextView;

		public Holder(View v) {
			super(v);
			// Views are looked up once per inflated row and reused on every bind.
			imageView = (ImageView) v.findViewById(R.id.imageViewFromMediaChooserGridItemRowView);
			nameTextView = (TextView) v.findViewById(R.id.bucketName);
		}
	}
}
