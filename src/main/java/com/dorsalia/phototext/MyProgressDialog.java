package com.dorsalia.phototext;

import android.app.Dialog;
import android.content.Context;
import android.view.Window;

/**
 * A small title-less progress dialog shown while a picture is being worked on.
 */
public class MyProgressDialog extends Dialog {

	public MyProgressDialog(Context context) {
		super(context);
	}

	public static MyProgressDialog show(Context context, CharSequence title, CharSequence message) {
		MyProgressDialog dialog = new MyProgressDialog(context);
		// requestWindowFeature has to come before setContentView, or Android throws.
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setContentView(R.layout.show_progress);
		// The user can't cancel it, so the caller must dismiss it.
		dialog.setCancelable(false);
		dialog.show();
		return dialog;
	}
}
