/*
 * Connects to Google Play billing when created and enables the purchase button only once setup
 * answers OK. A tap starts the billing flow for the "remove_ads" item; the result returns to
 * onPurchasesUpdated, which sets the purchased flag in Settings and closes the screen when that
 * item is among the purchases.
 */
package com.dorsalia.phototext;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesUpdatedListener;

import java.util.List;

/**
 * Offers the "remove ads" purchase. Only a paid answer from billing sets the purchased flag,
 * after which no screen shows ads.
 */
public class InAppActivity extends Activity implements PurchasesUpdatedListener {

	static final String SKU_REMOVE_ADS = "remove_ads";

	BillingClient billingClient;
	Button btnPurchase;
	Settings settings;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_in_app);
		settings = Settings.getSettings(this);

		btnPurchase = (Button) findViewById(R.id.btnOk);
		// Disabled until setup succeeds, so launchBillingFlow is never called before the client is
		// ready.
		btnPurchase.setEnabled(false);
		btnPurchase.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				BillingFlowParams params = BillingFlowParams.newBuilder().setSku(SKU_REMOVE_ADS)
						.setType(BillingClient.SkuType.INAPP).build();
				billingClient.launchBillingFlow(InAppActivity.this, params);
			}
		});
		findViewById(R.id.btnCancel).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});

		billingClient = BillingClient.newBuilder(this).setListener(this).build();
		billingClient.startConnection(new BillingClientStateListener() {
			@Override
			public void onBillingSetupFinished(int responseCode) {
				// Any code other than OK keeps the button disabled.
				btnPurchase.setEnabled(responseCode == BillingClient.BillingResponse.OK);
			}
		});
	}

	@Override
	public void onPurchasesUpdated(int responseCode, List<Purchase> purchases) {
		// A null purchase list is treated like a failure, even when the code is OK.
		if (responseCode == BillingClient.BillingResponse.OK && purchases != null) {
			for (Purchase purchase : purchases) {
				// Only the remove-ads item sets the flag; other items in the list are passed over.
				if (SKU_REMOVE_ADS.equals(purchase.getSku())) {
					settings.setPurchasedFlag(true);
					Toast.makeText(this, "Ads removed. Thank you!", Toast.LENGTH_SHORT).show();
					finish();
					return;
				}
			}
		}
		// Reached for any non-OK code, a null list or a list without the remove-ads item, and the
		// screen stays open.
		Toast.makeText(this, "The purchase was not completed.", Toast.LENGTH_SHORT).show();
	}
}
