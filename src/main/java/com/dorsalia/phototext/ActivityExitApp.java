/*
 * Shows the exit question and returns RESULT_OK for Exit or RESULT_CANCELED for Cancel to the
 * caller, then finishes. When the exit-dialog ad setting is on and nothing was bought, one native
 * ad is requested and, on arrival, bound to a view and added to the container.
 */
package com.dorsalia.phototext;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

/**
 * Asks before the app ends: Exit returns RESULT_OK, which MainActivity takes as the end; Cancel
 * goes back to the canvas. Shows a native ad when the exit-dialog ad setting is on.
 */
public class ActivityExitApp extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_exit_app);
		Settings settings = Settings.getSettings(this);

		findViewById(R.id.btnOk).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				setResult(RESULT_OK);
				finish();
			}
		});
		findViewById(R.id.btnCancel).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				setResult(RESULT_CANCELED);
				finish();
			}
		});

		// Both the setting and the missing purchase are needed before any ad request is made.
		if (settings.get_dialog_exitApp_native_ads() && !settings.getPurchasedFlag()) {
			NativeAdsManagerDorsalia.addNativeAdSingle(this, "YOUR_FACEBOOK_PLACEMENT_ID_SCREEN_1", "YOUR_ADMOB_NATIVE_UNIT_ID_SCREEN_1", "SCREEN_1",
					new NativeAdsManagerDorsalia.Single_native_ad_callback() {
						@Override
						public void single_native_ad_callback(Object response) {
							// No ad, or the screen already closing, leaves the container hidden
							// and untouched.
							if (response == null || isFinishing())
								return;
							// A Facebook NativeAd picks the Facebook layout; any other response is
							// treated as a Google ad.
							int network = response instanceof com.facebook.ads.NativeAd ? NativeAdsManagerDorsalia.FACEBOOK
									: NativeAdsManagerDorsalia.GOOGLE;
							View adView = NativeAdsManagerDorsalia.createAdView(network, ActivityExitApp.this);
							NativeAdsManagerDorsalia.bindAdView(response, adView);
							LinearLayout container = (LinearLayout) findViewById(R.id.hscrollContainer);
							container.addView(adView);
							container.setVisibility(View.VISIBLE);
						}
					});
		}
	}
}
