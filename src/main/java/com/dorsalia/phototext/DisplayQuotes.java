/*
 * Builds a two-tab screen. The first tab runs QuotesActivity and the second runs
 * TabGroup2Activity, after the stored ad counters in Settings are updated. Unless the purchase
 * flag is set, it lets MyResources.adsDisplayFlag decide on the shared interstitial and may load a
 * top banner, whose AdView then follows this activity's resume, pause and destroy. Tab tags "0"
 * and "1" are parsed back to indexes to recolor the selected tab.
 */
package com.dorsalia.phototext;

import android.app.TabActivity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TabHost;
import android.widget.TextView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

public class DisplayQuotes extends TabActivity

{

	private TabHost tabHost;
	LinearLayout tab1, tab2;
	AdView adView;
	Intent intent2;
	Settings settings;

	@Override
	protected void onCreate(Bundle savedInstanceState)

	{

		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_display_quotes);

		settings=Settings.getSettings(this);

		/* Interstitial Ads */

		/* Interstitial Ads Counters */
		if (settings.get_DisplayQuotes_interstitial_counter_app() <= 100000) {
			// Each creation adds one while the value is at most 100000, so it stops at 100001.
			// MyResources.setCounter sets it to -1 after an interstitial shows, so the next
			// creation brings it back to 0.
			settings.set_DisplayQuotes_interstitial_counter_app(settings
					.get_DisplayQuotes_interstitial_counter_app() + 1);
		}
		// These count creations for the start thresholds and stop growing at 1001: 1000 becomes
		// 1001, then stays.
		if (settings.get_DisplayQuotes_init_interstitial_app() <= 1000) {
			settings.set_DisplayQuotes_init_interstitial_app(settings
					.get_DisplayQuotes_init_interstitial_app() + 1);
		}
		if (settings.get_DisplayQuotes_init_banner_app() <= 1000)

		{

			settings.set_DisplayQuotes_init_banner_app(settings
					.get_DisplayQuotes_init_banner_app() + 1);

		}

		if (!settings.getPurchasedFlag()) {

			// Passes 108, so a shown interstitial resets this screen's counter. The exactly-1000
			// case calls setCounter(108), which sets the only-once flag false; the other case
			// calls setCounter(107), which sets it true.
			MyResources
					.adsDisplayFlag(
							settings.get_DisplayQuotes_interstitial(),
							settings.get_DisplayQuotes_interstitial_counter_app(),
							settings.get_DisplayQuotes_interstitial_counter_parse(),
							settings.get_DisplayQuotes_init_interstitial_app(),
							settings.get_DisplayQuotes_init_interstitial_parse(),
							settings.get_DisplayQuotes_interstitial_app_only_once(),
							DisplayQuotes.this, 108);

			/* Banner Ads on the Top */
			if (settings.get_DisplayQuotes_banner()) {

				// The banner appears only once this screen has been created at least as many times
				// as the remote start value.
				if (settings.get_DisplayQuotes_init_banner_app() >= settings
						.get_DisplayQuotes_init_banner_parse()) {

					adView = (AdView) this.findViewById(R.id.adontab);
					adView.setVisibility(View.VISIBLE);
					// Initiate a generic request to load it with an ad
					AdRequest adRequest = new AdRequest.Builder().build();
					adView.loadAd(adRequest);
					// On a failed load the view is hidden again, so no empty ad area stays.
					adView.setAdListener(new AdListener() {
						@Override
						public void onAdFailedToLoad(int i) {
							adView.setVisibility(View.GONE);
						}
					});

				}

			}

		}

		tabHost = getTabHost();

		Intent intent = new Intent();

		intent.setClass(this, QuotesActivity.class);

		tab1 = (LinearLayout) makeTab(this, "Quotes");

		// The tag doubles as the tab index; the change listener parses it with Integer.parseInt,
		// so it must stay numeric.
		TabHost.TabSpec tabSpec = tabHost.newTabSpec("0").setIndicator(tab1)

		.setContent(intent);

		tabHost.addTab(tabSpec);

		intent2 = new Intent();

		intent2.setClass(this, AuthorsActivity.class);

		tab2 = (LinearLayout) makeTab(this, "Authors");

		TabHost.TabSpec tabSpec2 = tabHost.newTabSpec("1").setIndicator(tab2)

				.setContent(new Intent(this, TabGroup2Activity.class));

		tabHost.addTab(tabSpec2);

		tabHost.setCurrentTab(0);

		// Registered after both tabs exist and tab 0 is already current, so the starting colors
		// come from makeTab. Afterwards the selected tab gets the blue shade and the other gets
		// gray.
		tabHost.setOnTabChangedListener(new TabHost.OnTabChangeListener() {

			@Override
			public void onTabChanged(String tabId) {

				switch (Integer.parseInt(tabId))

				{

				case 0:

					tab1.setBackgroundColor(Color.rgb(51, 107, 158));

					tab2.setBackgroundColor(Color.GRAY);

					break;

				case 1:

					tab2.setBackgroundColor(Color.rgb(51, 107, 158));

					tab1.setBackgroundColor(Color.GRAY);

					break;

				}

			}

		});

	}

	private View makeTab(Context context, String tabName) {

		LayoutInflater inflater = LayoutInflater.from(context);

		View layout = inflater.inflate(R.layout.tab, null);

		TextView tabTitle = (TextView) layout.findViewById(R.id.textTab);

		tabTitle.setText(tabName);

		ImageView image = (ImageView) layout.findViewById(R.id.imageTab);

		if (tabName.equals("Quotes")) {

			image.setImageResource(R.drawable.quotes);

			layout.setBackgroundColor(Color.rgb(51, 107, 158));

		} else {

			image.setImageResource(R.drawable.authors);

			layout.setBackgroundColor(Color.GRAY);

		}

		return layout;

	}

	@Override
	protected void onResume() {

		// adView stays null unless onCreate loaded the banner, so each lifecycle hook checks it
		// before forwarding.
		if (adView != null) {

			adView.resume();

		}

		super.onResume();

	}

	@Override
	protected void onPause() {

		if (adView != null) {
			adView.pause();
		}

		super.onPause();

	}

	@Override
	protected void onDestroy() {

		if (adView != null) {
			adView.destroy();
		}

		super.onDestroy();

	}

	@Override
	protected void onStart()

	{


		super.onStart();

		// The flag starts true, so the first start runs the refresh check and clears it; later
		// starts skip it while it stays false.
		if (MyResources.activity == true) {
			MyResources.setQueryFireTime(this);
			MyResources.activity = false;

		}

	}

	@Override
	protected void onStop() {
		super.onStop();

	}

}
