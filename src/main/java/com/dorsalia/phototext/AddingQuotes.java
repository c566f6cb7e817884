/*
 * Lets the user edit a text block. It opens with the "value" text and "alignment" code from the
 * starting intent. The user can retype the text, clear it, realign it with the alignment bar, or
 * open the quote list. A quote delivered later through onNewIntent replaces the text. On Done it
 * returns the text and alignment code to the caller as a RESULT_OK result and finishes. onCreate,
 * setAlignment and the Done handler all share the alignment field, so it must stay in step with
 * the gravity set on editText. On small screens or medium-density displays, the text box is given
 * fixed margins and size.
 */
package com.dorsalia.phototext;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

public class AddingQuotes extends Activity{

	RelativeLayout parentLayout;
	LinearLayout layoutAlignment;
	Button btnDone, btnRefresh, btnQuotes, btnAlignment;
	EditText editText;
	Configuration config;
	private int alignment = 0;
	/**
	 * Used as the request code when opening the quote list.
	 */
	protected static final int RESULT_ADD_QUOTES = 0;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_adding_quotes);
		parentLayout = (RelativeLayout)findViewById(R.id.rel_layout_for_editText);
		layoutAlignment = (LinearLayout)findViewById(R.id.lnlayout_alignment);
		editText = (EditText)findViewById(R.id.editText);
		Intent intent = getIntent();
		// A value other than 0, 1 or 2 matches no case. The layout's own gravity then stays, while
		// alignment keeps the unknown value and Done returns it unchanged.
		alignment = intent.getIntExtra("alignment", 0);
		switch (alignment) {
		case 0:
			// setGravity replaces rather than combines, so the second call (LEFT here, RIGHT
			// below) is the one that takes effect.
			editText.setGravity(Gravity.START);
			editText.setGravity(Gravity.LEFT);
			alignment = 0;
			break;

		case 1:
			editText.setGravity(Gravity.END);
			editText.setGravity(Gravity.RIGHT);
			alignment = 1;
			break;

		case 2:
			editText.setGravity(Gravity.CENTER_HORIZONTAL);
			alignment = 2;
			break;
		}
		config = getResources().getConfiguration();
		// The two checks are independent. A small screen that is also medium density gets the
		// second set of parameters, because the later setLayoutParams replaces the first.
		if ((config.screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) == Configuration.SCREENLAYOUT_SIZE_SMALL)
		{
			RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
			params.addRule(RelativeLayout.ALIGN_PARENT_TOP);
			params.topMargin = convertDpToPx(40);
			params.leftMargin =convertDpToPx(40);
			// Width and height are raw pixels, while the margins are converted from dp, so the
			// box's size in dp varies with density.
			params.width = 175;
			params.height = 130;
			editText.setLayoutParams(params);
		}
		if(getResources().getDisplayMetrics().densityDpi==DisplayMetrics.DENSITY_MEDIUM)
		{
			RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
			params.addRule(RelativeLayout.ALIGN_PARENT_TOP);
			params.topMargin = convertDpToPx(50);
			params.leftMargin =convertDpToPx(40);
			params.width = 240;
			params.height = 200;
			editText.setLayoutParams(params);
		}

		btnDone = (Button)findViewById(R.id.btn_editText_done);
		btnRefresh = (Button)findViewById(R.id.btn_editText_refresh);
		btnQuotes = (Button)findViewById(R.id.btn_editText_quotes);
		btnAlignment = (Button)findViewById(R.id.btn_editText_alignment);

		// Adds the press tint to each button. The touch listener returns false, so the click
		// listeners set below still fire.
		buttonEffect(btnDone);
		buttonEffect(btnRefresh);
		buttonEffect(btnQuotes);
		buttonEffect(btnAlignment);
		


		// A missing "value" extra yields null, which TextView displays as empty text.
		editText.setText(intent.getStringExtra("value"));

		btnDone.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				String editTextString = editText.getText().toString();
				// setResult delivers this intent to whichever activity started this one for a
				// result; only its two extras carry data.
				Intent intent = new Intent(AddingQuotes.this,MainActivity.class);
				intent.putExtra("editText_string", editTextString);
				intent.putExtra("alignment", alignment);
				setResult(RESULT_OK,intent);
				finish();
			}
		});

		btnAlignment.setOnClickListener(new View.OnClickListener() {
			AlertDialog.Builder builder;
			AlertDialog alert;

			@Override
			public void onClick(View v) {

				// Each click creates its own Handler and runnable. Each click shows the bar and
				// schedules its own hide, so the bar disappears 4 seconds after the earliest click
				// whose hide is still pending.
				final Handler handler = new Handler();
				// Show the alignment bar right away and hide it again after 4 seconds
				handler.post(new Runnable() {

					// First run: flag is false, so the bar is shown, the runnable is reposted for
					// 4000 ms, and flag becomes true. Second run: the bar is hidden and nothing is
					// posted again.
					boolean flag = false;

					@Override
					public void run() {
						if(!flag)
							showAlignmentDialog();
						else
							hideAlignmentDialog();

						if(!flag){
							handler.postDelayed(this, 4000);
						flag = true;
						}
					}

					private void hideAlignmentDialog() {
						layoutAlignment.setVisibility(View.GONE);

					}

					private void showAlignmentDialog() {
						layoutAlignment.setVisibility(View.VISIBLE);


					}
				});

			}

		});




		btnQuotes.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent intent = new Intent(AddingQuotes.this,DisplayQuotes.class);
				// Opens the quote list for a result under request code 0, with a slide-down
				// transition replacing the default animation.
				startActivityForResult(intent, RESULT_ADD_QUOTES);
				overridePendingTransition(R.animator.push_down_in, R.animator.push_down_out);
			}
		});
		btnRefresh.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				editText.setText("");
				editText.setGravity(Gravity.START);
				editText.setGravity(Gravity.LEFT);

			}
		});


	}
	/**
	 * Applies the gravity and code that match the tapped view's id: leftAlign gives 0, rightAlign
	 * 1, centerAlign 2. Any other id changes nothing.
	 */
	public void setAlignment(View v)
	{
		int id = v.getId();
		switch(id)
		{
		case R.id.leftAlign:
			editText.setGravity(Gravity.START);
			editText.setGravity(Gravity.LEFT);
			alignment = 0;
			break;

		case R.id.rightAlign:
			editText.setGravity(Gravity.END);
			editText.setGravity(Gravity.RIGHT);
			alignment = 1;
			break;

		case R.id.centerAlign:
			editText.setGravity(Gravity.CENTER_HORIZONTAL);
			alignment = 2;
			break;
		}
	}

	/**
	 * Converts dp to pixels, rounding to the nearest pixel. For example, 40 dp at density 1.5
	 * gives 40*1.5+0.5 = 60.5, which the cast truncates to 60.
	 */
	private int convertDpToPx(int input)
	{
		final float scale = getResources().getDisplayMetrics().density;
		int pixels = (int) (input * scale + 0.5f);
		return pixels;
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// A new intent delivered to this running activity replaces the whole text with its "quote"
		// extra, and the current alignment is kept.
		editText.setText(intent.getStringExtra("quote"));
	}

	@Override
	protected void onStart() {
		super.onStart();
	}

	@Override
	protected void onStop() {
		super.onStop();
	}

	/**
	 * On ACTION_DOWN it tints the view's background with SRC_ATOP, so only the background's drawn
	 * pixels change colour; ACTION_UP clears the tint. The view must have a background, since
	 * getBackground() is used directly.
	 */
	public static void buttonEffect(View button){
		button.setOnTouchListener(new View.OnTouchListener() {

			@Override
			public boolean onTouch(View v, MotionEvent event) {
				switch (event.getAction()) {
				case MotionEvent.ACTION_DOWN: {
					v.getBackground().setColorFilter(0xe0f47521,PorterDuff.Mode.SRC_ATOP);
					v.invalidate();
					break;
				}
				case MotionEvent.ACTION_UP: {
					v.getBackground().clearColorFilter();
					v.invalidate();
					break;
				}
				}
				// Not consuming the event lets the view's normal press and click handling run.
				return false;
			}
		});
	}

}
