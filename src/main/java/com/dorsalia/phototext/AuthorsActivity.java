/*
 * Shows the authors from DBhelper in a list, with a text field that narrows it. Each change of the
 * text runs the filter, which asks the database again through the query provider and swaps the
 * adapter's cursor. A tap reads the author's name from the row and starts AuthorQuotesActivity as
 * a child of the parent TabGroupActivity.
 */
package com.dorsalia.phototext;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.FilterQueryProvider;
import android.widget.ListView;
import android.widget.TextView;

/**
 * The Authors tab: every author once, filtered by the typed text. A tap lists that author's
 * quotes in the same tab group.
 */
public class AuthorsActivity extends Activity {

	EditText authorsFilter;
	ListView listView;
	AuthorsDataAdapter authorsAdapter;
	Cursor cursor;
	DBhelper openhelper;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The authors list has the same shape as the quotes list: a filter field over a list.
		setContentView(R.layout.activity_quotes);

		listView = (ListView) findViewById(R.id.listQuotes);
		authorsFilter = (EditText) findViewById(R.id.quotesEditText);

		openhelper = DBhelper.getDatabase(this);
		// Starts with the same query the filter runs for empty text.
		cursor = openhelper.getAuthorsData("");
		authorsAdapter = new AuthorsDataAdapter(this, cursor);
		listView.setAdapter(authorsAdapter);

		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// The name is read from the row's text view, not from the cursor.
				String author = ((TextView) view.findViewById(R.id.txtView)).getText().toString();
				Intent intent = new Intent(AuthorsActivity.this, AuthorQuotesActivity.class);
				intent.putExtra("author", author);
				((TabGroupActivity) getParent()).startChildActivity("AuthorQuotesActivity", intent);
			}
		});

		authorsAdapter.setFilterQueryProvider(new FilterQueryProvider() {

			@Override
			public Cursor runQuery(CharSequence str) {
				// Filter runs this on its own worker thread and gives the new cursor to the
				// adapter.
				return openhelper.getAuthorsData(str.toString());
			}
		});

		authorsFilter.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence str, int start, int before, int count) {
				authorsAdapter.getFilter().filter(str.toString());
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
		// changeCursor(null) also closes the adapter's current cursor, which after filtering is a
		// newer one than the first.
		cursor.close();
		authorsAdapter.changeCursor(null);
	}
}
