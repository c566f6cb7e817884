/*
 * Backs a RecyclerView with one list in which rows whose getFlag is true are ad placeholders and
 * all other rows are video files. getItemViewType maps the flag to AD_TYPE or 1. Creating and
 * binding hand ad rows to NativeAdsManagerDorsalia once googleAd is set; otherwise they fall
 * through to the video layout. The addNativeAd overloads and addNativeAdGridMulti edit that shared
 * list in place: they strip old ad rows, insert new ones at AD_INDEX plus fixed steps, alternating
 * placement through evenOdd, and then call notifyDataSetChanged. Video rows open a viewer on tap,
 * offer rename or delete on long press, and load thumbnails off the main thread.
 */
package com.dorsalia.outputlist.medialibraryvideo;

import android.app.AlertDialog;
import android.content.ContentResolver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dorsalia.outputlist.medialibraryvideo.mediachooser.OutputMediaAsync;
import com.dorsalia.outputlist.medialibraryvideo.mediachooser.OutputMediaModel;
import com.dorsalia.outputlist.medialibraryvideo.mediachooser.OutputVideoLoadAsync;
import com.dorsalia.phototext.NativeAdsManagerDorsalia;
import com.dorsalia.phototext.R;
import com.dorsalia.phototext.Settings;
import com.dorsalia.phototext.ShowSavedImagesActivity;
import com.facebook.ads.AdChoicesView;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdsManager;
import com.google.android.gms.ads.formats.UnifiedNativeAd;

import java.io.File;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class OutputAdapterVideo extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
	int numberofitem = 0;
	private Context main;
	private List<OutputMediaModel> mGalleryModelList;

	private boolean mIsFromVideo;
	private int mWidth;
	String shareFileName;
	private String bucketName;
	private int bucketId;
	LayoutInflater viewInflater;
	/**
	 * Counts ad insertions across every call and is never reset, so its parity, which picks the
	 * exact slot, carries over from one call to the next.
	 */
	int evenOdd = 0;
	private NativeAd ad;
	private AdChoicesView adChoicesView;


	// ======= Google Ads=======

	private List<UnifiedNativeAd> googleNativeAds = new ArrayList<>();
	/**
	 * One placeholder Object per Google native ad from addNativeAdGridMulti; these become the
	 * payloads of the ad rows.
	 */
	List<Object> adObjects = new ArrayList<>();

	public OutputAdapterVideo(Context c, int paramInt, List<OutputMediaModel> mGalleryModelList, boolean isfromvideo, String bucketname, int bucketid) {
		this.mGalleryModelList = mGalleryModelList;
		this.main = c;
		this.mIsFromVideo = isfromvideo;
		this.bucketName = bucketname;
		this.bucketId = bucketid;
		viewInflater = LayoutInflater.from(main);

		// AD_INDEX is static, so this write affects every instance; it sets the same value
		// AD_INDEX starts with.
		if (this.mGalleryModelList.size() >= 1){
			AD_INDEX = 2;
		}
	}


	public static int AD_INDEX = 2;

	class ViewHolder {
		ImageView imageView1, imageView2, imageView3;
		TextView nameTextView;
	}

	// ======= Google Ads=======

	private static final int AD_TYPE = 2;
	/**
	 * Stays -1 until the Facebook overload sets it to 1 or the Google overload sets it to 0;
	 * NativeAdsManagerDorsalia uses it to choose the ad layout and binding.
	 */
	private int googleAd = -1;

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

		RecyclerView.ViewHolder returnHolder = null;

		switch (viewType) {

			case AD_TYPE:
				// With googleAd still -1 there is no break, so an ad row falls through and gets
				// the video layout.
				if(googleAd!=-1){
					returnHolder = NativeAdsManagerDorsalia.getViewHolderForRecycleView(googleAd, parent.getContext());
					break;
				}
			case 1:
			default:
				View view = viewInflater.inflate(R.layout.videolistitem, parent, false);
				Holder holder = new Holder(view);
				returnHolder = holder;
				break;



		}

		return returnHolder;

	}

	@Override
	public int getItemCount() {
		// Ad rows live in the same list, so the count includes them.
		return mGalleryModelList.size();
	}

	@Override
	public int getItemViewType(int position) {

		int viewtype = 0;

		if (mGalleryModelList.get(position).getFlag())
			viewtype = AD_TYPE;
		else
			viewtype = 1;

		return viewtype;
	}


	@Override
	public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {

		switch (holder.getItemViewType()) {

			case AD_TYPE: {


				// Same fall-through as in creation; in that case the holder was built as a Holder,
				// so the cast below succeeds.
				if(googleAd!=-1){

					NativeAdsManagerDorsalia.bindViewHolderForRecycleView(googleAd, holder, mGalleryModelList.get(position).getObj());

					break;
				}
			}

			case 1:
			default:{

				mWidth = main.getResources().getDisplayMetrics().widthPixels;
				final Holder viewHolder1 = (Holder) holder;
				// position indexes mGalleryModelList, ad rows included, and it is the value handed
				// to rename and delete.
				viewHolder1.itemView.setOnLongClickListener(new View.OnLongClickListener() {
					@Override
					public boolean onLongClick(View arg0) {
						CharSequence options[] = new CharSequence[] {"Rename", "Delete"};
						AlertDialog.Builder builder = new AlertDialog.Builder(main);
						builder.setItems(options, new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog, int which) {
								// the user clicked on options[which]
								switch (which) {
									case 0:
										OutputVideoActivity.OutputVideonavigation.createAlertForRename(position);
										break;
									case 1:
										OutputVideoActivity.OutputVideonavigation.alertForDelete(position);
										break;

								}
							}
						});
						builder.show();
						return true;
					}
				});

				viewHolder1.itemView.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View view) {

						System.gc();
						// The url of the tapped row goes to the viewer as the "imagefilename"
						// extra.
						String imagename = mGalleryModelList.get(position).url;
						Intent viewInBigIntent = new Intent(main, ShowSavedImagesActivity.class);
						viewInBigIntent.putExtra("imagefilename", imagename);
						main.startActivity(viewInBigIntent);
					}
				});


				// Half the screen width, with the height 4 dp shorter; at 1080 px wide and density
				// 3 that is 540 by 528.
				LinearLayout.LayoutParams parms = (LinearLayout.LayoutParams) viewHolder1.imageView1.getLayoutParams();
				parms.width = mWidth / 2;
				parms.height = (mWidth / 2) - convertDpToPx(4);
				viewHolder1.imageView1.setLayoutParams(parms);

				// A failure here leaves the recycled holder showing its previous name.
				try {
					File videoFilepathFile = new File(mGalleryModelList.get(position).url);

					viewHolder1.nameTextView.setText(videoFilepathFile.getName());
				} catch (Exception e) {
				}
				// Runs on the shared pool executor, so several thumbnails can load at once, each
				// sized to half the screen width.
				OutputVideoLoadAsync imgVideoThumbAsync = new OutputVideoLoadAsync(main, viewHolder1.imageView1, mWidth/2);
				imgVideoThumbAsync.executeOnExecutor(OutputMediaAsync.THREAD_POOL_EXECUTOR,mGalleryModelList.get(position).url);
			}
			break;
		}
	}


	private int convertDpToPx(int num) {
		// Adding 0.5 before truncating rounds to nearest: 4 dp at density 2.625 gives 10.5 + 0.5,
		// which is 11 px.
		return (int) (num * main.getResources().getDisplayMetrics().density + 0.5f);
	}

	/**
	 * Picks the unit by thresholds of 1024, 1048576 and 1073741824; an exact power prints "1 KB"
	 * rather than "1.00 KB", 1536 gives "1.50 KB", and 500 gives "500 Byte".
	 */
	public String setBytes(long sizeinbyte) {
		DecimalFormat df = new DecimalFormat("0.00");
		String size;
		if (sizeinbyte < 1024) {
			size = sizeinbyte + " Byte";
		} else if (sizeinbyte < 1048576) {
			if (sizeinbyte == 1024) {
				size = 1 + " KB";
			} else {
				size = df.format((float) sizeinbyte / 1024) + " KB";
			}
		} else if (sizeinbyte < 1073741824) {
			if (sizeinbyte == 1048576) {
				size = 1 + " MB";
			} else {
				size = df.format((float) sizeinbyte / 1048576) + " MB";
			}
		} else {
			if (sizeinbyte == 1073741824) {
				size = 1 + " GB";
			} else {
				size = df.format((float) sizeinbyte / 1073741824) + " GB";
			}
		}

		return size;
	}

	@Override
	public long getItemId(int arg0) {
		// The id is the position, so ids shift whenever ad rows are inserted or removed.
		return arg0;
	}

	/**
	 * Only imageView1 and nameTextView are looked up; imageView2 and imageView3 stay null.
	 */
	public static class Holder extends RecyclerView.ViewHolder {
		ImageView imageView1, imageView2, imageView3;
		TextView nameTextView;

		public Holder(View itemView) {
			super(itemView);
			imageView1 = (ImageView) itemView.findViewById(R.id.imageView1);
			nameTextView = (TextView) itemView.findViewById(R.id.videoName);
		}
	}

	public static class AdHolder extends RecyclerView.ViewHolder {

		public AdHolder(View itemView) {
			super(itemView);

		}
	}

	/**
	 * The path is matched with LIKE, so % and _ in filePath act as wildcards. Returns a content
	 * URI ending in the row id, or null when the media store has no row for the path.
	 */
	public static String getVideoContentUriFromFilePath(Context context, String filePath) {
		ContentResolver cr = context.getContentResolver();
		Uri uri = MediaStore.Video.Media.getContentUri("external");
		String[] columns = {MediaStore.Video.Media._ID};
		String where = MediaStore.Video.Media.DATA + " LIKE ?";
		String[] args = {filePath};
		Cursor cursor = cr.query(uri, columns, where, args, null);
		// -1 marks "no row"; when several rows match, only the first one is used.
		long videoId = -1L;
		if (cursor != null) {
			if (cursor.moveToFirst()) {
				int idColumn = cursor.getColumnIndex(columns[0]);
				videoId = cursor.getLong(idColumn);
			}
			cursor.close();
		}

		String fileUri = null;
		if (videoId != -1L) {
			fileUri = uri.toString() + "/" + videoId;
		}
		return fileUri;
	}

	/**
	 * Clears every ad row, then inserts the Facebook pojo every 20 rows starting at AD_INDEX.
	 * Trace with AD_INDEX 2, 50 rows, pageposition 0 and evenOdd 0: at i=0 it inserts at 2 (size
	 * 51); at i=20 parity is odd and AD_INDEX is even, so it inserts at 23; at i=40 it inserts at
	 * 42.
	 */
	public void addNativeAd(NativeAdsManagerDorsalia.FacebookNativeAdsManagerPojo facebookNativeAdsManagerPojo, int pageposition) {
		synchronized (this) {
			Log.e("ADS","start");
			googleAd = 1;


			// The index steps back after a removal, so the row that slides into slot i is checked too.
			for (int i = 0; i < mGalleryModelList.size(); i++) {

				if (mGalleryModelList.get(i).getFlag()){
					// The index steps back after a removal so the row that slides into slot i is
					// checked too.
					mGalleryModelList.remove(i--);
				}

			}


			// Tells the view about the removals before any insertions.
			notifyDataSetChanged();


			int idx;
			if(pageposition != 0){
				int temp = 0;
				// Works out to 18 × pageposition; page 2 gives 36, so only i=0 and i=20 pass the
				// bound below, and page 0 covers the whole list.
				for (int i = 0; i < pageposition; i++){
					temp +=18;
				}
				idx = temp;
			}
			else{
				idx = mGalleryModelList.size();
			}




			// The bound re-reads the size, which grows with each insertion.
			for (int i = 0; i < mGalleryModelList.size() && i < idx; i += 20) {

				try {
					// Equality is allowed, so an ad can be appended at the very end.
					if (AD_INDEX + i <= mGalleryModelList.size()) {

						if (evenOdd % 2 == 0) {
							evenOdd++;

							mGalleryModelList.add(AD_INDEX + i, new OutputMediaModel(facebookNativeAdsManagerPojo, true));

						} else {
							evenOdd++;
							if (AD_INDEX % 2 == 0) {
								// On odd turns the ad moves one slot later when AD_INDEX is even,
								// and is skipped if that slot is not before the end; with an odd
								// AD_INDEX it moves one slot earlier.
								if ((AD_INDEX + i + 1) < mGalleryModelList.size())
									mGalleryModelList.add(AD_INDEX + i + 1, new OutputMediaModel(facebookNativeAdsManagerPojo, true));
							} else {
								mGalleryModelList.add(AD_INDEX + i - 1, new OutputMediaModel(facebookNativeAdsManagerPojo, true));
							}

						}
					}
				} catch (Exception e) {

				}

			}

			notifyDataSetChanged();
			Log.e("ADS","end");
		}
	}

	/**
	 * Mirrors the Facebook overload, except that googleAd becomes 0 and the Google pojo is the
	 * payload.
	 */
	public void addNativeAd(NativeAdsManagerDorsalia.GoogleUnifiedNativeAdsManagerPojo googleUnifiedNativeAdsManagerPojo, int pageposition) {

		synchronized (this) {
			Log.e("ADS","start");
			googleAd = 0;


			for (int i = 0; i < mGalleryModelList.size(); i++) {

				if (mGalleryModelList.get(i).getFlag()){
					mGalleryModelList.remove(i--);
				}

			}

			notifyDataSetChanged();

			int idx;
			if(pageposition != 0){
				int temp = 0;
				for (int i = 0; i < pageposition; i++){
					temp +=18;
				}
				idx = temp;
			}
			else{
				idx = mGalleryModelList.size();
			}

			for (int i = 0; i < mGalleryModelList.size() && i < idx; i += 20) {

				try {
					if (AD_INDEX + i <= mGalleryModelList.size()) {

						if (evenOdd % 2 == 0) {
							evenOdd++;

							mGalleryModelList.add(AD_INDEX + i, new OutputMediaModel(googleUnifiedNativeAdsManagerPojo, true));

						} else {
							evenOdd++;
							if (AD_INDEX % 2 == 0) {
								if ((AD_INDEX + i + 1) < mGalleryModelList.size())
									mGalleryModelList.add(AD_INDEX + i + 1, new OutputMediaModel(googleUnifiedNativeAdsManagerPojo, true));
							} else {
								mGalleryModelList.add(AD_INDEX + i - 1, new OutputMediaModel(googleUnifiedNativeAdsManagerPojo, true));
							}

						}
					}
				} catch (Exception e) {

				}

			}

			notifyDataSetChanged();
			Log.e("ADS","end");
		}
	}

	public void addNativeAd(final NativeAdsManager manager) {

		synchronized (this) {
			Log.e("NATIVE","1 "+mGalleryModelList.size());
			// ad keeps the manager's next ad; the inserted rows carry a fresh Object or
			// adObjects.get(0) instead.
			ad = manager.nextNativeAd();
			if (manager != null) {
				for (int i = 0; i < mGalleryModelList.size(); i++) {
					if (mGalleryModelList.get(i).getFlag()){
						mGalleryModelList.remove(i--);
					}
				}
				notifyDataSetChanged();
			}

			Object obj = new Object();

			if (Settings.getSettings(main).get_GalleryMultyTypeAds()){

				int idx;
				int temp = 0;
				// The limit is fixed at 4 × 18 = 72 positions in this overload.
				for (int i = 0; i < 4; i++){
					temp +=18;
				}
				idx = temp;

				// The step comes from settings, and every row inserted here shares the single obj.
				for (int i = 0; i < mGalleryModelList.size() && i < idx; i += Settings.getSettings(main).get_GalleryMultyAds_Counter_Inside()) {

					try {
						if (AD_INDEX + i <= mGalleryModelList.size()) {

							if (evenOdd % 2 == 0) {
								evenOdd++;

								mGalleryModelList.add(AD_INDEX + i, new OutputMediaModel(obj, true));

							} else {
								evenOdd++;
								if (AD_INDEX % 2 == 0) {
									if ((AD_INDEX + i + 1) < mGalleryModelList.size())
										mGalleryModelList.add(AD_INDEX + i + 1, new OutputMediaModel(obj, true));
								} else {
									mGalleryModelList.add(AD_INDEX + i - 1, new OutputMediaModel(obj, true));
								}

							}
						}
					} catch (Exception e) {
						e.printStackTrace();
					}

				}


			}
			else{

				// Single-ad mode needs adObjects to be filled first by addNativeAdGridMulti; when
				// it is empty, get(0) throws. A list shorter than AD_INDEX gets no ad.
				if (AD_INDEX <= mGalleryModelList.size())
					mGalleryModelList.add(AD_INDEX, new OutputMediaModel(adObjects.get(0), true));
			}


			Log.e("NATIVE","1 "+mGalleryModelList.size());
			notifyDataSetChanged();


		}
	}

	/**
	 * Returns without changes for a null or empty list. Old ads are stripped only if an earlier
	 * call stored ads: multi mode removes every flagged row, while single mode removes only the
	 * row at AD_INDEX.
	 */
	public void addNativeAdGridMulti(List<UnifiedNativeAd> nativeAdList) {

		synchronized (this) {
			ad = null;

			if (nativeAdList == null) return;
			if (nativeAdList.size() < 1) return;

			if (googleNativeAds.size() > 0) {

				if (Settings.getSettings(main).get_GalleryMultyTypeAds()){
					for (int i = 0; i < mGalleryModelList.size(); i++) {
						if (mGalleryModelList.get(i).getFlag()){
							mGalleryModelList.remove(i--);
						}
					}
				}
				else{
					// The single ad row sits at AD_INDEX, unless the list was too short for it.
					if (AD_INDEX < mGalleryModelList.size() && mGalleryModelList.get(AD_INDEX).getFlag())
						mGalleryModelList.remove(AD_INDEX);
				}
				googleNativeAds.clear();
				notifyDataSetChanged();
			}
			// Keeps the caller's list reference itself.
			googleNativeAds = nativeAdList;
			adObjects.clear();
			for (int j = 0; j < googleNativeAds.size(); j++) {

				adObjects.add(new Object());

			}

			int idx = 0;

			// idx is 18 × min(ad count, 4): 3 ads give 54 and 6 ads give 72.
			for (int i = 0; i < nativeAdList.size(); i++){
				if (i >= 4) break;
				idx+=18;
			}

			if (Settings.getSettings(main).get_GalleryMultyTypeAds()){
				// cycles through the placeholder objects, one per inserted ad
				int posPojo = 0;
				for (int i = 0; i < mGalleryModelList.size() && i < idx; i += Settings.getSettings(main).get_GalleryMultyAds_Counter_Inside()) {

					try {
						if (AD_INDEX + i <= mGalleryModelList.size()) {

							if (evenOdd % 2 == 0) {
								evenOdd++;

								mGalleryModelList.add(AD_INDEX + i, new OutputMediaModel(adObjects.get(posPojo++), true));
								if (posPojo >= adObjects.size()) posPojo = 0;

							} else {
								evenOdd++;
								if (AD_INDEX % 2 == 0) {
									if ((AD_INDEX + i + 1) < mGalleryModelList.size()) {
										mGalleryModelList.add(AD_INDEX + i + 1, new OutputMediaModel(adObjects.get(posPojo++), true));
										if (posPojo >= adObjects.size()) posPojo = 0;
									}
								} else {
									mGalleryModelList.add(AD_INDEX + i - 1, new OutputMediaModel(adObjects.get(posPojo++), true));
									if (posPojo >= adObjects.size()) posPojo = 0;
								}

							}
						}
					} catch (Exception e) {
					}

				}
			}
			else {
				// Single mode inserts one ad row at AD_INDEX if the list is long enough.
				if (AD_INDEX <= mGalleryModelList.size())
					mGalleryModelList.add(AD_INDEX, new OutputMediaModel(adObjects.get(0), true));
			}



			notifyDataSetChanged();

		}
	}


	/**
	 * Draws 1 or 2 and redraws until the list is at least that long, so a one-row list ends with 1
	 * and an empty list never satisfies the condition.
	 */
	public int setIndex() {
		int in;
		do {
			Random r = new Random();
			in = r.nextInt(2) + 1;
		} while (mGalleryModelList.size() < in);
		return in;
	}

}
