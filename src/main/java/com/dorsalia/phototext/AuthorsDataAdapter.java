/*
 * A CursorAdapter that inflates R.layout.list for each row. newView only creates the view.
 * bindView, called for both new and recycled views, puts the string from column index 1 of the
 * current cursor row into txtView.
 */
package com.dorsalia.phototext;

import android.content.Context;
import android.database.Cursor;
import android.support.v4.widget.CursorAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

public class AuthorsDataAdapter extends CursorAdapter {
	
	Cursor cur;
	Context ctx;
	LayoutInflater inflater;
	String authors;

	public AuthorsDataAdapter(Context context, Cursor c) {
		super(context, c);
		inflater = LayoutInflater.from(context);
		ctx = context;

	}
	
	@Override
	public void bindView(View v, Context context, Cursor c) {
		TextView textView = (TextView)v.findViewById(R.id.txtView);
		authors = c.getString(1);
		textView.setText(authors);
		
	}

	@Override
	public View newView(Context context, Cursor cursor, ViewGroup parent) {
		View v = inflater.inflate(R.layout.list, parent, false);
		return v;
	}

}
