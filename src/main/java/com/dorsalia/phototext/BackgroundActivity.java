/*
 * Shows a grid of 21 bundled background images. When one is tapped, it returns the tapped position
 * under "ImagePos" as a RESULT_OK result and finishes. On creation it raises three ad counters in
 * Settings, each only while under its cap. Unless the purchased flag is set, it lets
 * MyResources.adsDisplayFlag handle the interstitial, and it shows a banner once the app-side
 * banner counter reaches the _parse value. A Handler keeps requesting garbage collection until
 * onStop removes its callbacks, and the banner is paused, resumed and destroyed along with the
 * activity.
 */
package com.dorsalia.phototext;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.squareup.picasso.Picasso;

public class BackgroundActivity extends Activity {

	AdView adView;
	Settings settings;


	/**
	 * The position returned to the caller is an index into this array, so reordering or inserting
	 * entries changes which image a given position means.
	 */
	public static Integer[] mThumbIds = {
			R.drawable.bckgrnd1, R.drawable.bckgrnd2, R.drawable.bckgrnd3,
			R.drawable.bckgrnd4, R.drawable.bckgrnd5, R.drawable.bckgrnd6,
			R.drawable.bckgrnd7, R.drawable.bckgrnd8, R.drawable.bckgrnd9,
			R.drawable.bckgrnd10, R.drawable.bckgrnd11, R.drawable.bckgrnd12,
			R.drawable.bckgrnd13, R.drawable.bckgrnd14, R.drawable.bckgrnd15,
			R.drawable.bckgrnd16, R.drawable.bckgrnd17, R.drawable.bckgrnd18,
			R.drawable.bckgrnd19, R.drawable.bckgrnd20, R.drawable.bckgrnd21
	};
	Handler handler;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_background);
		GridView gridview = (GridView)findViewById(R.id.gridview);

		settings = Settings.getSettings(BackgroundActivity.this);

		handler = new Handler();
		// Request a garbage collection every 5 seconds while the activity is running
		handler.post(new Runnable() {
			@Override
			public void run() {

				if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) Runtime.getRuntime().gc ();
                else System.gc ();
				
				// The runnable reposts itself every 5000 ms, so the loop runs until
				// removeCallbacksAndMessages in onStop.
				handler.postDelayed(this, 5000);
			}
		});
		
		// Each counter is raised only while at or below its cap. The interstitial counter
		// therefore tops out at 100001, and each init counter at 1001.
		if(settings.get_BackgroundActivity_interstitial_counter_app()<=100000) {
			settings.set_BackgroundActivity_interstitial_counter_app(settings.get_BackgroundActivity_interstitial_counter_app() + 1);
		}
		if(settings.get_BackgroundActivity_init_interstitial_app()<=1000) {
			settings.set_BackgroundActivity_init_interstitial_app(settings.get_BackgroundActivity_init_interstitial_app() + 1);

		}
		if(settings.get_BackgroundActivity_init_banner_app()<=1000) {
			settings.set_BackgroundActivity_init_banner_app(settings.get_BackgroundActivity_init_banner_app() + 1);
		}

		if(!settings.getPurchasedFlag()) {
			// Passes the interstitial switch, both _app/_parse counter pairs and the show-once
			// setting to MyResources.adsDisplayFlag, which makes the interstitial decision.
			MyResources.adsDisplayFlag(settings.get_BackgroundActivity_interstitial(),
					settings.get_BackgroundActivity_interstitial_counter_app(),settings.get_BackgroundActivity_interstitial_counter_parse(),
					settings.get_BackgroundActivity_init_interstitial_app(),settings.get_BackgroundActivity_init_interstitial_parse(),
					settings.get_BackgroundActivity_interstitial_app_only_once(),BackgroundActivity.this,106);

			if(settings.get_BackgroundActivity_banner()) {

				// The banner is shown only once the app counter has reached the _parse value. If
				// the stored count starts at 0, it becomes 1 on the first visit, so with a value
				// of 3 the banner first appears on the third visit.
				if(settings.get_BackgroundActivity_init_banner_app()>=settings.get_BackgroundActivity_init_banner_parse()) {

					adView = (AdView) findViewById(R.id.adonBckgrnd);
					adView.setVisibility(View.VISIBLE);

					// The request registers a test-device id, so that device receives test ads.
					AdRequest adRequest = new AdRequest.Builder().addTestDevice("2B9E20FF24F394AD5060700B73064EAC").build();
					adView.loadAd(adRequest);
					// If loading fails, the banner is hidden again so it takes no space in the
					// layout.
					adView.setAdListener(new AdListener() {
						@Override
						public void onAdFailedToLoad(int i) {
							adView.setVisibility(View.GONE);
						}});
				}
			}
		}
		gridview.setAdapter(new ImageAdapter(this));
		 
		gridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View v,
					int position, long id) {

				Intent myIntent = new Intent(BackgroundActivity.this,MainActivity.class);
				myIntent.putExtra("ImagePos",position);
				setResult(RESULT_OK,myIntent);
				finish();
			}
		});
	}
	public class ImageAdapter extends BaseAdapter {
		private Context mContext;

		public ImageAdapter(Context c) {
			mContext = c;
			layoutInflater = (LayoutInflater) getSystemService(Activity.LAYOUT_INFLATER_SERVICE);

		}

		LayoutInflater layoutInflater;

		public int getCount() {
			return mThumbIds.length;
		}

		public Object getItem(int position) {
			// Returns the drawable resource id boxed as an Integer.
			return mThumbIds[position];
		}

		public long getItemId(int position) {
			// Every item reports id 0; the click handler uses position, not id.
			return 0;
		}

		// inflate or reuse a tile and load the background image into it
		public View getView(int position, View convertView, ViewGroup parent) {

			ImageView backImageView;
			if(convertView==null){
				// Inflating with a null parent drops the tile root's layout_ attributes, so the
				// grid applies its own default params.
				convertView = layoutInflater.inflate(R.layout.tuple, null);
				backImageView = (ImageView) convertView.findViewById(R.id.backImageView);
			}

			else
				backImageView = (ImageView) convertView.findViewById(R.id.backImageView);



			Bitmap bmp;
			try {
				// Picasso loads the resource into the tile asynchronously, using MainActivity's
				// static context. If the call throws, the drawable is decoded here and scaled to
				// 70 dp high instead.
				Picasso.with(MainActivity.context).load(mThumbIds[position]).into(backImageView);
			}
			catch (Exception e) {
				bmp = BitmapFactory.decodeResource(getResources(),mThumbIds[position]);
				backImageView.setImageBitmap(scaleDownBitmap(bmp, 70, BackgroundActivity.this));
			}
			return convertView;
		}

	}

	/**
	 * Scales the bitmap to newHeight dp (converted to pixels) and keeps its aspect ratio. For
	 * example, a 400x300 bitmap at density 2 becomes 140 px high and 400*140/300 = 186 px wide;
	 * multiplying before dividing keeps the precision, and integer division truncates the result.
	 */
	private Bitmap scaleDownBitmap(Bitmap photo, int newHeight, Context context) {


		final float densityMultiplier = context.getResources().getDisplayMetrics().density;

		newHeight = (int)(newHeight*densityMultiplier);

		int newWidth = photo.getWidth() * newHeight/ photo.getHeight();

		photo = Bitmap.createScaledBitmap(photo, newWidth, newHeight, true);

		return photo;

	}

	@Override
	protected void onResume()
	{
		// adView is assigned only when the banner branch ran, hence the null checks here and in
		// onPause and onDestroy.
		if(adView!=null)
			adView.resume();
		super.onResume();
	}
	@Override
	protected void onPause()
	{
		if(adView!=null)
			adView.pause();
		super.onPause();
	}
	@Override
	protected void onDestroy()
	{
		if(adView!=null)
			adView.destroy();
		super.onDestroy();
	}

	@Override
	protected void onStart() {
		super.onStart();
		// MyResources.activity acts as a one-shot flag. The first onStart that sees it true
		// records the query time and clears it, and later onStart calls skip this while it stays
		// false.
		if(MyResources.activity)
		{
			MyResources.setQueryFireTime(BackgroundActivity.this);
			MyResources.activity=false;
		}
	}
	@Override
	protected void onStop() {
		// Removes every pending callback and message on this handler, ending the repeating GC
		// runnable.
		handler.removeCallbacksAndMessages(null);
		super.onStop();
	}
}
