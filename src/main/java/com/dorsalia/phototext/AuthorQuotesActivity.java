/*
 * Lists the quotes of the author named in the starting intent and narrows the list as the user
 * types. The first cursor comes from DBhelper.getAuthorQuotes with an empty filter string and
 * feeds a CursorAdapter. Each text change passes the typed text to the adapter's filter. The
 * filter's query provider calls getAuthorQuotes(text, author), and the adapter swaps in the
 * returned cursor. Tapping a row opens ShowSelectedQuotesActvity with that row's text under
 * "quote".
 */
package com.dorsalia.phototext;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.support.v4.widget.CursorAdapter;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.FilterQueryProvider;
import android.widget.ListView;
import android.widget.TextView;

public class AuthorQuotesActivity extends Activity {
	
	ListView listView;
	EditText authorQuotesFilter;
	String author;
	DBhelper openhelper;
	AuthorQuotesAdapter authorQuotesAdapter;
	Cursor cursor;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_author_quotes);
		listView = (ListView)findViewById(R.id.listAuthorQuotes);
		authorQuotesFilter = (EditText)findViewById(R.id.quotesAuthorEditText);

		Intent intent = getIntent();
		author = intent.getStringExtra("author");
		openhelper = DBhelper.getDatabase(this);
		cursor = openhelper.getAuthorQuotes("",author);
		if(cursor !=null)cursor.moveToFirst();
		while(!cursor.isLast())cursor.moveToNext();
		
		authorQuotesAdapter = new AuthorQuotesAdapter(this, cursor);
		listView.setAdapter(authorQuotesAdapter);
		
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// Reads the quote from the row's TextView rather than from the cursor, so the text
				// sent is exactly what bindView displayed.
				TextView selectedTextView = (TextView)view.findViewById(R.id.txtView);
				String quote = selectedTextView.getText().toString();
				Intent intent = new Intent(AuthorQuotesActivity.this, ShowSelectedQuotesActvity.class);
				intent.putExtra("quote", quote);
				startActivity(intent);
				

			}
		});
		
		authorQuotesAdapter.setFilterQueryProvider(new FilterQueryProvider() {

			@Override
			public Cursor runQuery(CharSequence arg0) {
				// Runs on the filter's worker thread. The cursor it returns replaces the adapter's
				// current cursor, and the adapter closes the old one.
				String text = arg0.toString();
				return openhelper.getAuthorQuotes(text,author);
			}
		});
		
		authorQuotesFilter.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence arg0, int arg1, int arg2,
					int arg3) {
				// Fires on every change, including deleting back to an empty field, which queries
				// again with the empty string.
				String text = arg0.toString();
				authorQuotesAdapter.getFilter().filter(text);
				
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {

			}

			@Override
			public void afterTextChanged(Editable s) {
			}
		});
	}
	
	/**
	 * Shows the string in column index 1 of each row in the txtView of an inflated R.layout.list.
	 * The column order comes from the DBhelper query, so changing that query's projection changes
	 * what is displayed.
	 */
	public class AuthorQuotesAdapter extends CursorAdapter
	{
		Cursor cur;
		Context ctx;
		LayoutInflater inflater;
		String authorQuotes;

		public AuthorQuotesAdapter(Context context, Cursor c) {
			super(context, c);
			inflater = LayoutInflater.from(context);
			ctx = context;

		}

		@Override
		public void bindView(View v, Context context, Cursor c) {
			TextView textView = (TextView)v.findViewById(R.id.txtView);
			authorQuotes = c.getString(1);
			textView.setText(authorQuotes);
			
		}

		@Override
		public View newView(Context context, Cursor cursor, ViewGroup parent) {
			// Inflates against the parent without attaching it, so the row gets the list's layout
			// params and the ListView adds it itself.
			View v = inflater.inflate(R.layout.list, parent, false);
			return v;
		}
		
		
	}
	@Override
	public void onDestroy()
	{
		super.onDestroy();
		// Closes the first cursor and the one the adapter holds now, from the last filtering.
		cursor.close();
		authorQuotesAdapter.changeCursor(null);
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
