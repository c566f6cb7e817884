/*
 * Shows one saved picture at screen width. On each creation it raises this screen's visit counters
 * in Settings and, unless the purchase flag is set, may show an interstitial and a banner. The
 * banner view is stored only when its branch runs, so the lifecycle methods pass resume, pause and
 * destroy to it only when it is not null.
 */
package com.dorsalia.phototext;

import android.app.Activity;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.io.File;

/**
 * Shows one saved picture, named by the extra "imagefilename".
 */
public class ShowSavedImagesActivity extends Activity {

	AdView adView;
	Settings settings;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_show_saved_image);
		settings = Settings.getSettings(this);

		// Each counter stops growing once past its cap: an interstitial counter of 100000 becomes
		// 100001 and then stays there, and the two init counters stop at 1001.
		if (settings.get_ShowSavedImagesActivity_interstitial_counter_app() <= 100000)
			settings.set_ShowSavedImagesActivity_interstitial_counter_app(settings.get_ShowSavedImagesActivity_interstitial_counter_app() + 1);
		if (settings.get_ShowSavedImagesActivity_init_interstitial_app() <= 1000)
			settings.set_ShowSavedImagesActivity_init_interstitial_app(settings.get_ShowSavedImagesActivity_init_interstitial_app() + 1);
		if (settings.get_ShowSavedImagesActivity_init_banner_app() <= 1000)
			settings.set_ShowSavedImagesActivity_init_banner_app(settings.get_ShowSavedImagesActivity_init_banner_app() + 1);

		if (!settings.getPurchasedFlag()) {
			MyResources.adsDisplayFlag(settings.get_ShowSavedImagesActivity_interstitial(), settings.get_ShowSavedImagesActivity_interstitial_counter_app(),
					settings.get_ShowSavedImagesActivity_interstitial_counter_parse(), settings.get_ShowSavedImagesActivity_init_interstitial_app(),
					settings.get_ShowSavedImagesActivity_init_interstitial_parse(), settings.get_ShowSavedImagesActivity_interstitial_app_only_once(),
					this, 112);
			// The banner appears once this screen's visit count reaches the remote threshold. With
			// a threshold of 2, the first visit raises the count to 1 and shows nothing, and the
			// second raises it to 2 and shows the banner.
			if (settings.get_ShowSavedImagesActivity_banner()
					&& settings.get_ShowSavedImagesActivity_init_banner_app() >= settings.get_ShowSavedImagesActivity_init_banner_parse()) {
				adView = (AdView) findViewById(R.id.mainadView);
				adView.setVisibility(View.VISIBLE);
				adView.loadAd(new AdRequest.Builder().build());
				// A failed load hides the view again, so no empty banner area is left on screen.
				adView.setAdListener(new AdListener() {
					@Override
					public void onAdFailedToLoad(int errorCode) {
						adView.setVisibility(View.GONE);
					}
				});
			}
		}

		int width = getResources().getDisplayMetrics().widthPixels;
		// The extra must be present, because new File(null) throws NullPointerException. The
		// screen width is passed as both the target width and the target height.
		Uri uri = Uri.fromFile(new File(getIntent().getStringExtra("imagefilename")));
		((ImageView) findViewById(R.id.imageView)).setImageBitmap(
				new ScalingUtilities().decodeResourceFromURI(width, width, ScalingUtilities.ScalingLogic.FIT, this, uri, 0));
	}

	@Override
	protected void onStart() {
		super.onStart();
		// Only the first onStart after the shared flag was set runs the query; clearing the flag
		// makes later starts skip it.
		if (MyResources.activity) {
			MyResources.setQueryFireTime(this);
			MyResources.activity = false;
		}
	}

	@Override
	protected void onResume() {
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
