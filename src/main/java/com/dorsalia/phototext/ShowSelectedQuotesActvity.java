/*
 * Shows the quote received in the "quote" extra. OK forwards that quote to AddingQuotes, and
 * Cancel just finishes, which returns to the previous screen.
 */
package com.dorsalia.phototext;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

public class ShowSelectedQuotesActvity extends Activity {

	Button btnok,btncancel;
	TextView selQuoteTextView,headerText;
	String quote;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_show_selected_quotes_actvity);
		
		btnok=(Button)findViewById(R.id.btnOk);
		btncancel=(Button)findViewById(R.id.btnCancel);
		selQuoteTextView=(TextView)findViewById(R.id.selectedQuoteTxtView);
	    
	    quote=getIntent().getStringExtra("quote");
	    
		selQuoteTextView.setText(quote);
		btnok.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				
				Intent i = new Intent(ShowSelectedQuotesActvity.this, AddingQuotes.class);
				// CLEAR_TOP together with SINGLE_TOP means that if AddingQuotes is already in the
				// task, the activities above it are closed. That existing instance then gets this
				// intent in onNewIntent instead of a new one being created.
				i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				i.putExtra("quote", quote);
				i.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
				startActivity(i);
			}
		});
		
		btncancel.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
			
				finish();
			}
		});
		

	}
	
	 @Override
		protected void onStart() {
			super.onStart();
		}
		@Override
		protected void onStop() {
			super.onStop();
			
		}
	
}
