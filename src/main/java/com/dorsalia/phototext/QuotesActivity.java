/*
 * Lists quotes from the database in a ListView, narrows the list as the user types in the filter
 * box, and opens the tapped quote in ShowSelectedQuotesActvity. onCreate runs the first query,
 * wraps its cursor in the inner CursorAdapter and wires up the listeners. Typing calls the
 * adapter's filter, and its FilterQueryProvider re-runs the database query with the typed text. A
 * click reads the row's displayed text and passes it on as the "quote" extra.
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

public class QuotesActivity extends Activity {

	EditText quotesFilter;
	ListView listView;
	DataAdapter dataAdapter = null;

	Cursor cursor;

	private String quote;

	DBhelper openhelper;

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_quotes);

		listView = (ListView) findViewById(R.id.listQuotes);
		quotesFilter = (EditText) findViewById(R.id.quotesEditText);

		openhelper = DBhelper.getDatabase(this);
		// The first list comes from an empty filter string, through the same method runQuery calls
		// later with typed text.
		cursor = openhelper.getQuotesData("");
		

		dataAdapter = new DataAdapter(this, cursor);
		listView.setAdapter(dataAdapter);

		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// The quote is read back from the row's view, so the extra holds whatever bindView
				// displayed from column 1.
				TextView tView = (TextView) view.findViewById(R.id.txtView);

				quote = tView.getText().toString();

				Intent intent = new Intent(QuotesActivity.this, ShowSelectedQuotesActvity.class);
				intent.putExtra("quote", quote);
				startActivity(intent);
			}
		});

		dataAdapter.setFilterQueryProvider(new FilterQueryProvider() {

			@Override
			public Cursor runQuery(CharSequence str) {
				// CursorAdapter's filter calls this with the typed text, and the cursor it returns
				// becomes the adapter's cursor once filtering finishes.
				return openhelper.getQuotesData(str.toString());
			}
		});

		quotesFilter.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence str, int arg1, int arg2, int arg3) {

				// Every keystroke, including deletions, starts a new filtered query.
				dataAdapter.getFilter().filter(str.toString());
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {

			}

			@Override
			public void afterTextChanged(Editable s) {

			}
		});

	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Closes the first cursor and the one the adapter holds now, from the last filtering.
		cursor.close();
		dataAdapter.changeCursor(null);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Focus moves to the list on every resume, so the filter box does not hold it.
		listView.requestFocus();
	}

	@Override
	protected void onStart() {
		super.onStart();
	}

	@Override
	protected void onStop() {
		super.onStop();
	}

	public class DataAdapter extends CursorAdapter {

		LayoutInflater inflater;

		Cursor cur;
		String quotes;

		Context ctx;

		public DataAdapter(Context context, Cursor cur) {
			super(context, cur);
			inflater = LayoutInflater.from(context);
			ctx = context;
		}

		@Override
		public void bindView(View view, Context arg1, Cursor cur) {

			TextView tView = (TextView) view.findViewById(R.id.txtView);

			// The column is read by index, so getQuotesData's query must return the quote text as
			// its second column. CursorAdapter also needs an _id column.
			quotes = cur.getString(1);

			tView.setText(quotes);

		}

		@Override
		public View newView(Context arg0, Cursor arg1, ViewGroup parent) {
			// attachToRoot is false because the ListView adds the row to itself.
			final View view = inflater.inflate(R.layout.list, parent, false);

			return view;
		}

	}

}
