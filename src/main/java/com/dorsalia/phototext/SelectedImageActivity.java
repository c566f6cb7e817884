/*
 * Loads one photo from a file path passed in the starting intent and shows it in a square zoomable
 * view sized to the screen. The user can rotate it, apply one of twenty one-step filters and pick
 * a background color, and the Done button hands back what the view currently draws. Every filter
 * starts from the same decoded base bitmap, applies a stored rotation, and runs on a background
 * task that swaps the result in when it finishes. A second background task renders small preview
 * thumbnails with the same filter settings for the effect buttons. Ad counters and banner setup
 * run first in onCreate, before any image work.
 */
package com.dorsalia.phototext;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.PorterDuff;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.io.File;
import java.io.IOException;

/**
 * Holds the base image, the current result and the selection state for both button strips as
 * fields, so the click handlers and background tasks share them.
 */
public class SelectedImageActivity extends Activity {

	/**
	 * Holds the final image after Done is tapped; it is static so it outlives this activity, which
	 * finishes right after setting the result.
	 */
	public static Bitmap selectedBitmap;
	/**
	 * bitmap is the decoded base image that every effect copies from, so filters never stack;
	 * tempBitmap is the image currently on screen, after rotation and any filter.
	 */
	Bitmap bitmap,tempBitmap;
	TouchImageView selectedImageView;
	/**
	 * Side length in pixels of the square image view, also used as the target size when decoding
	 * the photo.
	 */
	int dimension;
	ViewGroup.LayoutParams prm;
	String uri;
	ImageButton effect1,effect4,effect7,effect9,effect11,effect12;
	ImageButton effect13,effect14,effect16,effect17,effect21,effect24,effect25;
	ImageButton effect26,effect27,effect28,effect32,effect41,effect42,effect43;
	boolean rotateFlag;
	Bitmap bMapRotate;
	Configuration config;
	ScalingUtilities scalingUtilities = new ScalingUtilities();
	/**
	 * EXIF rotation of the source file in degrees (0, 90, 180 or 270), passed to each decode so
	 * the picture is loaded upright.
	 */
	int orientation;
	Button effect,bckcolor;
	AdView adView;
	Settings settings;
	/**
	 * Thumbnails for the effect buttons, filled in by the background task in the order copyBitmap1
	 * to copyBitmap19, one per filtered button.
	 */
	Bitmap copyBitmap1,copyBitmap2,copyBitmap3,copyBitmap4,copyBitmap5,copyBitmap6;
	Bitmap copyBitmap7,copyBitmap8,copyBitmap9,copyBitmap10,copyBitmap11,copyBitmap12;
	Bitmap copyBitmap13,copyBitmap14,copyBitmap15,copyBitmap16,copyBitmap17,copyBitmap18;
	Bitmap copyBitmap19;
	/**
	 * angle is the rotation added by the user and cycles 0, 90, 180, 270; the two ids record which
	 * effect button and which color swatch currently carry a check mark, so the old mark can be
	 * cleared when another is chosen.
	 */
	int angle = 0,checkEffectid=R.id.effect1,checkColorId = R.id.ci0;
	/**
	 * Small center-cropped decode of the photo, used as the unfiltered thumbnail and as the source
	 * of every filtered thumbnail.
	 */
	Bitmap effectBitmap;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_selected_image);
		// checkColorId starts as ci0, so this call clears ci0's mark and moves it to ci3; only the
		// mark changes, not the view's background color.
		setCheckMark((Button) findViewById(R.id.ci3));
		
		// Each counter below is raised by one per visit only while it is at or below its cap, so
		// the interstitial counter stops at 100001 and the two init counters at 1001.
		settings= Settings.getSettings(this);
		//***********Ads counter*********************************
		if(settings.get_SelectedImageActivity_interstitial_counter_app()<=100000)
				settings.set_SelectedImageActivity_interstitial_counter_app(settings.get_SelectedImageActivity_interstitial_counter_app()+1);
		// These counters are stored through Settings, so they accumulate across launches, not just
		// within this activity.
		if(settings.get_SelectedImageActivity_init_interstitial_app()<=1000)
				settings.set_SelectedImageActivity_init_interstitial_app(settings.get_SelectedImageActivity_init_interstitial_app()+1);
		if(settings.get_SelectedImageActivity_init_banner_app()<=1000)
				settings.set_SelectedImageActivity_init_banner_app(settings.get_SelectedImageActivity_init_banner_app()+1);

		// When the purchase flag is set, no ad code runs and adView stays null, which the
		// lifecycle methods below rely on.
		if(!settings.getPurchasedFlag()){
			//*************Set Flag for Ads****************************
			MyResources.adsDisplayFlag(settings.get_SelectedImageActivity_interstitial(),settings.get_SelectedImageActivity_interstitial_counter_app(),settings.get_SelectedImageActivity_interstitial_counter_parse(),settings.get_SelectedImageActivity_init_interstitial_app(),settings.get_SelectedImageActivity_init_interstitial_parse(),settings.get_SelectedImageActivity_interstitial_app_only_once(),this,104);
			// The banner is shown only if its setting is on and the local init count has reached
			// the threshold stored in settings; for example, with a threshold of 3 it first
			// appears on the third visit.
			if(settings.get_SelectedImageActivity_banner() && settings.get_SelectedImageActivity_init_banner_app()>=settings.get_SelectedImageActivity_init_banner_parse()){
			adView = (AdView) findViewById(R.id.mainadView);
			adView.setVisibility(View.VISIBLE);
			// The builder registers one fixed test device id, and the request is loaded
			// immediately into the layout's banner view.
			AdRequest adRequest =  new AdRequest.Builder()
               .addTestDevice("2B9E20FF24F394AD5060700B73064EAC")
              .build();
			adView.loadAd(adRequest);
			
			  // If loading fails, the banner is hidden so its space is released to the rest of the
			  // layout.
			  adView.setAdListener(new AdListener() {
			        @Override
			        public void onAdFailedToLoad(int errorCode) {
			        	adView.setVisibility(View.GONE);
			        }
			    });
		}}
		selectedImageView = (TouchImageView) findViewById(R.id.displayView);		
		// Starts from the shorter screen side, so the square fits in portrait and landscape alike.
		dimension = getDimension();
		prm = selectedImageView.getLayoutParams();
		
		config = getResources().getConfiguration();
		// Both reductions can apply; on a small medium-density screen 320 px wide with density
		// 1.0, the side becomes 320 - 70 - 35 = 215 px.
		if((config.screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) ==  Configuration.SCREENLAYOUT_SIZE_SMALL )
			dimension = dimension - convertDpToPx(70);
		if(getResources().getDisplayMetrics().densityDpi == DisplayMetrics.DENSITY_MEDIUM)
			dimension = dimension - convertDpToPx(35);
		// Width and height are set equal so the view is square before any bitmap is decoded into
		// it.
		prm.height = prm.width = dimension;
		selectedImageView.setLayoutParams(prm);		
		
		effect1 = (ImageButton) findViewById(R.id.effect1);
		effect4 = (ImageButton) findViewById(R.id.effect4);
		effect7 = (ImageButton) findViewById(R.id.effect7);
		effect9 = (ImageButton) findViewById(R.id.effect9);
		effect11 = (ImageButton) findViewById(R.id.effect11);
		effect12 = (ImageButton) findViewById(R.id.effect12);
		effect13 = (ImageButton) findViewById(R.id.effect13);
		effect14 = (ImageButton) findViewById(R.id.effect14);
		effect16 = (ImageButton) findViewById(R.id.effect16);
		effect17 = (ImageButton) findViewById(R.id.effect17);
		effect21 = (ImageButton) findViewById(R.id.effect21);
		effect24 = (ImageButton) findViewById(R.id.effect24);
		effect25 = (ImageButton) findViewById(R.id.effect25);
		effect26 = (ImageButton) findViewById(R.id.effect26);
		effect27 = (ImageButton) findViewById(R.id.effect27);
		effect28 = (ImageButton) findViewById(R.id.effect28);
		effect32 = (ImageButton) findViewById(R.id.effect32);
		effect41 = (ImageButton) findViewById(R.id.effect41);
		effect42 = (ImageButton) findViewById(R.id.effect42);
		effect43 = (ImageButton) findViewById(R.id.effect43);
		
		/*
		 * If control comes from MainActivity
		 */
		if(!MainActivity.flagCamera){
			// The picked image path arrives under "imagePath"; it is decoded at the view's size
			// with its EXIF rotation, then shown and kept as the current result.
			uri = getIntent().getStringExtra("imagePath");			
			orientation = getExifOrientation(uri);
			// The FIT logic asks the decoder for a bitmap that fits inside dimension by dimension,
			// which keeps memory bounded for large photos.
			bitmap = scalingUtilities.decodeResourceFromURI(dimension, dimension, ScalingUtilities.ScalingLogic.FIT, this,Uri.fromFile(new File(uri)),orientation);
		  selectedImageView.setImageBitmap(bitmap);
		    tempBitmap = bitmap;
		/*
		 * Else control comes from the camera
		 */
		}else{
			// After a camera capture the path comes under "CapturedImagePath" instead; the decode
			// is the same, but tempBitmap is not assigned here.
			uri = getIntent().getStringExtra("CapturedImagePath");
			orientation = getExifOrientation(uri);
			bitmap = scalingUtilities.decodeResourceFromURI(dimension, dimension, ScalingUtilities.ScalingLogic.FIT, this,Uri.fromFile(new File(uri)),orientation);
			selectedImageView.setImageBitmap(bitmap);
		}
		// Adds the pressed-state tint to the four toolbar buttons; buttonEffect's touch handler
		// returns false, so the click listeners set just below still run.
		buttonEffect((Button)findViewById(R.id.editbitmapdone));
		buttonEffect((Button)findViewById(R.id.editBitmapEffects));
		buttonEffect((Button)findViewById(R.id.editBitmapRotate));
		buttonEffect((Button)findViewById(R.id.editBitmapbckgrnd));
		effect = (Button)findViewById(R.id.editBitmapEffects);
		bckcolor = (Button)findViewById(R.id.editBitmapbckgrnd);
		effect.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				effectsVisible(v);
				
			}
		});
		
		bckcolor.setOnClickListener(new View.OnClickListener() {
		
		@Override
		public void onClick(View v) {
			bckgrndVisible(v);
			
		}
	});
		// Done captures what the view renders, which includes its background color, stores a copy
		// in selectedBitmap, returns RESULT_OK and closes the activity.
		findViewById(R.id.editbitmapdone).setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				selectedImageView.setDrawingCacheEnabled(true);
				// The drawing cache bitmap belongs to the view and is discarded when caching is
				// turned off below, so it must be copied before that happens.
				selectedBitmap = selectedImageView.getDrawingCache();
				try{				
				// getConfig can return null for some bitmaps, so ARGB_8888 is used as the fallback
				// config for the copy.
				Bitmap.Config c = (selectedBitmap.getConfig() != null) ? selectedBitmap.getConfig() : Bitmap.Config.ARGB_8888;
				selectedBitmap = selectedBitmap.copy(c, selectedBitmap.isMutable());
				
				}catch(Exception f){
					// If the copy throws, for example from running out of memory, the cache bitmap
					// is rescaled at its own size and then copied as mutable, with garbage
					// collection requested before and after.
					System.gc();
					
					selectedBitmap = scalingUtilities.createScaledBitmap(selectedBitmap, selectedBitmap.getWidth(), selectedBitmap.getHeight(),
							ScalingUtilities.ScalingLogic.FIT);
					Bitmap.Config c = (selectedBitmap.getConfig() != null) ? selectedBitmap.getConfig() : Bitmap.Config.ARGB_8888;
					selectedBitmap = selectedBitmap.copy(c, true);
					System.gc();
				}
				// Turning caching off and clearing the view's bitmap happen only after
				// selectedBitmap holds its own copy.
				selectedImageView.setDrawingCacheEnabled(false);
				selectedImageView.setImageBitmap(null);
				Intent intent = new Intent(SelectedImageActivity.this,MainActivity.class);
				// The result intent carries no extras; the image travels only through the static
				// selectedBitmap.
				setResult(Activity.RESULT_OK, intent);
				// The base decode is no longer needed once the result is copied out, so it is
				// recycled unless that already happened.
				if(bitmap != null && !bitmap.isRecycled())
						bitmap.recycle();
					finish();
			}
		});
		
		// Thumbnails are 70 dp square, measured from the screen's horizontal dpi, and CROP fills
		// the whole square rather than letterboxing.
		int width = dpToPx(70); 
		effectBitmap = scalingUtilities.decodeResourceFromURI(width, width, ScalingUtilities.ScalingLogic.CROP, this,Uri.fromFile(new File(uri)),orientation);
		// Renders all thumbnails off the main thread; effectBitmap must be decoded first because
		// the task reads it.
		new EffectsAsynctaskActivity().execute();
		// Simulates a tap on the first effect button so its click handler runs once at start.
		findViewById(R.id.effect1).performClick();

	
}
	/**
	 * Turns dp into pixels: with density 1.5, 70 becomes (int)(105 + 0.5) =
	 * 105.
	 */
	private int convertDpToPx(int dp) {
		float density = getResources().getDisplayMetrics().density;
		return (int) ((dp * density) + 0.5f);
	}
	
	
	/**
	 * Rotates the picture on screen by a further 90 degrees and advances angle to match, so later
	 * effects, which start from the unrotated base, come out with the same total rotation.
	 */
	public void rotateBitmap(View view) {
		Matrix m = new Matrix();
		// Wraps after a full turn: 270 + 90 = 360 becomes 0, matching four 90-degree turns of
		// tempBitmap.
		angle+=90;
		if(angle > 270)
			angle = 0;
		// Always 90 here, because this rotates the already-rotated tempBitmap rather than the base
		// image.
		m.postRotate(90);
		tempBitmap = Bitmap.createBitmap(tempBitmap, 0, 0,tempBitmap.getWidth(), tempBitmap.getHeight(), m, true);
		selectedImageView.setImageBitmap(tempBitmap);
	}
	/**
	 * The effect strip and the color strip share one spot on screen, so showing one hides the
	 * other.
	 */
	public void effectsVisible(View view){
		findViewById(R.id.freecolorScroll).setVisibility(View.INVISIBLE);
		findViewById(R.id.effectscrollview).setVisibility(View.VISIBLE);
	}
	public void bckgrndVisible(View view){
		findViewById(R.id.effectscrollview).setVisibility(View.INVISIBLE);
		findViewById(R.id.freecolorScroll).setVisibility(View.VISIBLE);
		
	}
	/**
	 * Every case does the same thing for its own swatch: it moves the check mark there and paints
	 * the view's background with that swatch's color.
	 */
	public void setBckColor(View view ){
		int btnid= view.getId();
		// Each swatch's tag must hold a color string that Color.parseColor accepts, such as
		// "#RRGGBB"; any other string makes parseColor throw IllegalArgumentException.
		String bckcolor =(String)view.getTag();
		// Views whose id is not one of ci0 through ci49 fall through every case and change
		// nothing.
		switch(btnid){
		
		case R.id.ci0:setCheckMark((Button)findViewById(R.id.ci0));
		 selectedImageView.setBackgroundColor(Color.parseColor(bckcolor));
		break;
		case R.id.ci1:setCheckMark((Button)findViewById(R.id.ci1));
		 selectedImageView.setBackgroundColor(Color.parseColor(bckcolor));
		break;
		case R.id.ci2:setCheckMark((Button)findViewById(R.id.ci2));
		 selectedImageView.setBackgroundColor(Color.parseColor(bckcolor));
		break;
		case R.id.ci3:setCheckMark((Button)findViewById(R.id.ci3));
		 selectedImageView.setBackgroundColor(Color.parseColor(bckcolor));
		break;
		case R.id.ci4:setCheckMark((Button)findViewById(R.id.ci4));
		 selectedImageView.setBackgroundColor(Color.parseColor(bckcolor));
		break;
		case R.id.ci5:setCheckMark((Button)findViewById(R.id.ci5));
		 selectedImageView.setBackgroundColor(Color.parseColor(bckcolor));
		break;
		case R.id.ci6:setCheckMark((Button)findViewById(R.id.ci6));
		 selectedImageView.setBackgroundColor(Color.parseColor(bckcolor));
		break;
		case R.id.ci7:setCheckMark((Button)findViewById(R.id.ci7));
		 selectedImageView.setBackgroundColor(Color.parseColor(bckcolor));
		break;
		case R.id.ci8:setCheckMark((Button)findViewById(R.id.ci8));
		 selectedImageView.setBackgroundColor(Color.parseColor(bckcolor));
		break;
		case R.id.ci9:setCheckMark((Button)findViewById(R.id.ci9));
		 selectedImageView.setBackgroundColor(Color.parseColor(bckcolor));
		break;
		case R.id.ci10:setCheckMark((Button)findViewById(R.id.ci10));
		 selectedImageView.setBackgroundColor(Color.parseColor(bckcolor));
		break;
		case R.id.ci11:setCheckMark((Button)findViewById(R.id.ci11));
		 selectedImageView.setBackgroundColor(Color.parseColor(bckcolor));
		break;
		case R.id.ci12:setCheckMark((Button)findViewById(R.id.ci12));
		 selectedImageView.setBackgroundColor(Color.parseColor(bckcolor));
		break;
		case R.id.ci13:setCheckMark((Button)findViewById(R.id.ci13));
		 selectedImageView.setBackgroundColor(Color.parseColor(bckcolor));
		break;
		case R.id.ci14:setCheckMark((Button)findViewById(R.id.ci14));
		 selectedImageView.setBackgroundColor(Color.parseColor(bckcolor));
		break;
		case R.id.ci15:setCheckMark((Button)findViewById(R.id.ci15));
		 selectedImageView.setBackgroundColor(Color.parseColor(bckcolor));
		break;
		case R.id.ci16:setCheckMark((Button)findViewById(R.id.ci16));
		 selectedImageView.setBackgroundColor(Color.parseColor(bckcolor));
		break;
		case R.id.ci17:setCheckMark((Button)findViewById(R.id.ci17));
		 selectedImageView.setBackgroundColor(Color.parseColor(bckcolor));
		break;
		case R.id.ci18:setCheckMark((Button)findViewById(R.id.ci18));
		 selectedImageView.setBackgroundColor(Color.parseColor(bckcolor));
		break;
		case R.id.ci19:setCheckMark((Button)findViewById(R.id.ci19));
		 selectedImageView.setBackgroundColor(Color.parseColor(bckcolor));
		break;
		case R.id.ci20:setCheckMark((Button)findViewById(R.id.ci20));
		 selectedImageView.setBackgroundColor(Color.parseColor(bckcolor));
		break;
		case R.id.ci21:setCheckMark((Button)findViewById(R.id.ci21));
		 selectedImageView.setBackgroundColor(Color.parseColor(bckcolor));
		break;
		case R.id.ci22:setCheckMark((Button)findViewById(R.id.ci22));
		 selectedImageView.setBackgroundColor(Color.parseColor(bckcolor));
		break;
		case R.id.ci23:setCheckMark((Button)findViewById(R.id.ci23));
		 selectedImageView.setBackgroundColor(Color.parseColor(bckcolor));
		break;
		case R.id.ci24:setCheckMark((Button)findViewById(R.id.ci24));
		 selectedImageView.setBackgroundColor(Color.parseColor(bckcolor));
		break;
		case R.id.ci25:setCheckMark((Button)findViewById(R.id.ci25));
		 selectedImageView.setBackgroundColor(Color.parseColor(bckcolor));
		break;
		case R.id.ci26:setCheckMark((Button)findViewById(R.id.ci26));
		 selectedImageView.setBackgroundColor(Color.parseColor(bckcolor));
		break;
		case R.id.ci27:setCheckMark((Button)findViewById(R.id.ci27));
		 selectedImageView.setBackgroundColor(Color.parseColor(bckcolor));
		break;
		case R.id.ci28:setCheckMark((Button)findViewById(R.id.ci28));
		 selectedImageView.setBackgroundColor(Color.parseColor(bckcolor));
		break;
		case R.id.ci29:setCheckMark((Button)findViewById(R.id.ci29));
		 selectedImageView.setBackgroundColor(Color.parseColor(bckcolor));
		break;
		case R.id.ci30:setCheckMark((Button)findViewById(R.id.ci30));
		 selectedImageView.setBackgroundColor(Color.parseColor(bckcolor));
		break;
		case R.id.ci31:setCheckMark((Button)findViewById(R.id.ci31));
		 selectedImageView.setBackgroundColor(Color.parseColor(bckcolor));
		break;
		case R.id.ci32:setCheckMark((Button)findViewById(R.id.ci32));
		 selectedImageView.setBackgroundColor(Color.parseColor(bckcolor));
		break;
		case R.id.ci33:setCheckMark((Button)findViewById(R.id.ci33));
		 selectedImageView.setBackgroundColor(Color.parseColor(bckcolor));
		break;
		case R.id.ci34:setCheckMark((Button)findViewById(R.id.ci34));
		 selectedImageView.setBackgroundColor(Color.parseColor(bckcolor));
		break;
		case R.id.ci35:setCheckMark((Button)findViewById(R.id.ci35));
		 selectedImageView.setBackgroundColor(Color.parseColor(bckcolor));
		break;
		case R.id.ci36:setCheckMark((Button)findViewById(R.id.ci36));
		 selectedImageView.setBackgroundColor(Color.parseColor(bckcolor));
		break;
		case R.id.ci37:setCheckMark((Button)findViewById(R.id.ci37));
		 selectedImageView.setBackgroundColor(Color.parseColor(bckcolor));
		break;
		case R.id.ci38:setCheckMark((Button)findViewById(R.id.ci38));
		 selectedImageView.setBackgroundColor(Color.parseColor(bckcolor));
		break;
		case R.id.ci39:setCheckMark((Button)findViewById(R.id.ci39));
		 selectedImageView.setBackgroundColor(Color.parseColor(bckcolor));
		break;
		case R.id.ci40:setCheckMark((Button)findViewById(R.id.ci40));
		 selectedImageView.setBackgroundColor(Color.parseColor(bckcolor));
		break;
		case R.id.ci41:setCheckMark((Button)findViewById(R.id.ci41));
		 selectedImageView.setBackgroundColor(Color.parseColor(bckcolor));
		break;
		case R.id.ci42:setCheckMark((Button)findViewById(R.id.ci42));
		 selectedImageView.setBackgroundColor(Color.parseColor(bckcolor));
		break;
		case R.id.ci43:setCheckMark((Button)findViewById(R.id.ci43));
		 selectedImageView.setBackgroundColor(Color.parseColor(bckcolor));
		break;
		case R.id.ci44:setCheckMark((Button)findViewById(R.id.ci44));
		 selectedImageView.setBackgroundColor(Color.parseColor(bckcolor));
		break;
		case R.id.ci45:setCheckMark((Button)findViewById(R.id.ci45));
		 selectedImageView.setBackgroundColor(Color.parseColor(bckcolor));
		break;
		case R.id.ci46:setCheckMark((Button)findViewById(R.id.ci46));
		 selectedImageView.setBackgroundColor(Color.parseColor(bckcolor));
		break;
		case R.id.ci47:setCheckMark((Button)findViewById(R.id.ci47));
		 selectedImageView.setBackgroundColor(Color.parseColor(bckcolor));
		break;
		case R.id.ci48:setCheckMark((Button)findViewById(R.id.ci48));
		 selectedImageView.setBackgroundColor(Color.parseColor(bckcolor));
		break;
		case R.id.ci49:setCheckMark((Button)findViewById(R.id.ci49));
		 selectedImageView.setBackgroundColor(Color.parseColor(bckcolor));
		break;
		
}
}

	
	
	/**
	 * Puts the check mark on the given swatch as a left compound drawable, then clears the mark
	 * from the swatch named by checkColorId and records the new one.
	 */
	private void setCheckMark(Button v) {
		Drawable d = null;
		int id = v.getId();
		// Swatch ci4 gets the white variant of the mark, and every other swatch gets the default
		// one.
		if(id == R.id.ci4)
			d = getResources().getDrawable(R.drawable.checkmarkwhite);
		else
			d = getResources().getDrawable(R.drawable.checkmark);
		// Compound drawables need bounds before they draw, so the mark is fixed at 60 by 60 pixels
		// regardless of screen density.
		d.setBounds(0, 0, 60, 60);
		
		v.setCompoundDrawables(d, null, null, null);
		// Selecting the swatch that is already marked keeps its mark and skips the clearing step.
		if(checkColorId != id){
			Button btn = (Button)findViewById(checkColorId);
			btn.setCompoundDrawables(null, null, null, null);
			checkColorId = id;
		}
		
}
	
	/**
	 * Each case copies the base bitmap, applies one filter, rotates the result by angle and shows
	 * it, so the effects never stack: choosing grey then invert gives plain invert.
	 */
	public void setEffect(View view){
		int id=view.getId();
		final Matrix matrix = new Matrix();
		// The matrix carries the user's total rotation; at angle 0 it is the identity and the
		// image keeps its orientation.
		matrix.postRotate(angle);
		// Resolved once on the UI thread and captured by every task below; it falls back to
		// ARGB_8888 when the base bitmap reports no config.
		final Bitmap.Config c = (bitmap.getConfig() != null) ? bitmap.getConfig() : Bitmap.Config.ARGB_8888;
		
		switch(id){
		// The try covers only showing the dialog and starting the task; anything thrown inside
		// doInBackground runs on a worker thread and is not caught by these handlers.
		case R.id.effect1: try{
			final MyProgressDialog prgDialog;
			prgDialog = MyProgressDialog.show(SelectedImageActivity.this, null,null);

			new AsyncTask<Void, Void, Void>()
                    {

                        @Override
                        protected Void doInBackground(
                                Void... params)
                        {     
                        	
                    		// With no filter, effect1 only rotates the base image, which restores
                    		// the original look while keeping the user's rotation.
                    		tempBitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
						        
                            return null;
                        }

                        @Override
                        protected void onPostExecute(Void result)
                        {
                            super.onPostExecute(result);
                            selectedImageView.setImageBitmap(tempBitmap);
							setCheckMarkEffect(R.id.effect1);
							prgDialog.cancel();

                        }

						

                    }.execute();
			
		}catch(IllegalArgumentException e){
		}catch(Exception e){}
		break;
		// The copy keeps the base bitmap untouched, because ImageEffects receives the copy and may
		// return it or a new bitmap.
		case R.id.effect4: try{
			final MyProgressDialog prgDialog;
			prgDialog = MyProgressDialog.show(SelectedImageActivity.this, null,null);

			new AsyncTask<Void, Void, Void>()
            {

                @Override
                protected Void doInBackground(
                        Void... params)
                {
					tempBitmap = bitmap.copy(c, bitmap.isMutable());
					tempBitmap = ImageEffects.doGreyscale(tempBitmap);
					tempBitmap = Bitmap.createBitmap(tempBitmap, 0, 0, tempBitmap.getWidth(), tempBitmap.getHeight(), matrix, true);

                    return null;
                }

                @Override
                protected void onPostExecute(Void result)
                {
                    super.onPostExecute(result);
                    selectedImageView.setImageBitmap(tempBitmap);
					setCheckMarkEffect(R.id.effect4);
					prgDialog.cancel();
                }

            }.execute();
			}catch(IllegalArgumentException e){
			}catch(Exception e){}
            
            break;
		
		// Same steps as effect4, with the invert filter in place of greyscale.
		case R.id.effect7: try{
			final MyProgressDialog prgDialog;
			prgDialog = MyProgressDialog.show(SelectedImageActivity.this, null,null);

			new AsyncTask<Void, Void, Void>()
            {

                @Override
                protected Void doInBackground(
                        Void... params)
                {
					tempBitmap = bitmap.copy(c, bitmap.isMutable());
					tempBitmap = ImageEffects.doInvert(tempBitmap);
					tempBitmap = Bitmap.createBitmap(tempBitmap, 0, 0, tempBitmap.getWidth(), tempBitmap.getHeight(), matrix, true);

                    return null;
                }

                @Override
                protected void onPostExecute(Void result)
                {
                    super.onPostExecute(result);
                    selectedImageView.setImageBitmap(tempBitmap);
					setCheckMarkEffect(R.id.effect7);
					prgDialog.cancel();
                }

            }.execute();
			}catch(IllegalArgumentException e){
			}catch(Exception e){}

            break;
		      
		
		// This case catches only Exception, with no separate IllegalArgumentException clause.
		case R.id.effect9:
			try{
					final MyProgressDialog prgDialog;
					prgDialog = MyProgressDialog.show(SelectedImageActivity.this, null,null);
						
					new AsyncTask<Void, Void, Void>()
                    {

                        @Override
                        protected Void doInBackground(
                                Void... params)
                        {          
										tempBitmap = bitmap.copy(c, bitmap.isMutable());
										// The reflection filter may return a bitmap of different
										// size, so the rotation step reads the width and height of
										// that returned bitmap, not of the base.
										tempBitmap = ImageEffects.applyReflection(tempBitmap);
												tempBitmap = Bitmap.createBitmap(tempBitmap, 0, 0, tempBitmap.getWidth(), tempBitmap.getHeight(), matrix, true);

						        
                            return null;
                        }

                        @Override
                        protected void onPostExecute(Void result)
                        {
                            super.onPostExecute(result);
                            selectedImageView.setImageBitmap(tempBitmap);
							setCheckMarkEffect(R.id.effect9);
							prgDialog.cancel();
                        }

						

                    }.execute();
					
			}catch(Exception e){}

            break;
		// Cases effect11 through effect17 differ only in the shading color passed: blue, cyan,
		// green, yellow, red and magenta.
		case R.id.effect11: try{
			final MyProgressDialog prgDialog;
			prgDialog = MyProgressDialog.show(SelectedImageActivity.this, null,null);

			new AsyncTask<Void, Void, Void>()
            {

                @Override
                protected Void doInBackground(
                        Void... params)
                {        
			
											tempBitmap = bitmap.copy(c, bitmap.isMutable());
											tempBitmap = ImageEffects.applyShadingFilter(tempBitmap,Color.BLUE);
											tempBitmap = Bitmap.createBitmap(tempBitmap, 0, 0, tempBitmap.getWidth(), tempBitmap.getHeight(), matrix, true);
		   
				        
                        return null;
                  
            }

            @Override
            protected void onPostExecute(Void result)
            {
                super.onPostExecute(result);
                selectedImageView.setImageBitmap(tempBitmap);
				setCheckMarkEffect(R.id.effect11);
				prgDialog.cancel();

            }

		

            }.execute();
			}catch(IllegalArgumentException e){
		}catch(Exception e){}
		break;
			
			
        case R.id.effect12: try{
        	final MyProgressDialog prgDialog;
			prgDialog = MyProgressDialog.show(SelectedImageActivity.this, null,null);

			new AsyncTask<Void, Void, Void>()
            {

					@Override
				protected Void doInBackground(
						Void... params) {
					tempBitmap = bitmap.copy(c, bitmap.isMutable());
					tempBitmap = ImageEffects.applyShadingFilter(tempBitmap,Color.CYAN);
					tempBitmap = Bitmap.createBitmap(tempBitmap, 0, 0, tempBitmap.getWidth(), tempBitmap.getHeight(), matrix, true);
				
					return null;
				
				}
				@Override
            protected void onPostExecute(Void result)
            {
                super.onPostExecute(result);
                selectedImageView.setImageBitmap(tempBitmap);
				setCheckMarkEffect(R.id.effect12);
				prgDialog.cancel();

            }
			}.execute();
			}catch(IllegalArgumentException e){
		}catch(Exception e){}
		break;
		
        case R.id.effect13: try{
        	final MyProgressDialog prgDialog;
			prgDialog = MyProgressDialog.show(SelectedImageActivity.this, null,null);

			
			new AsyncTask<Void, Void, Void>()
            {

				@Override
			protected Void doInBackground(
					Void... params) {
				tempBitmap = bitmap.copy(c, bitmap.isMutable());
				tempBitmap = ImageEffects.applyShadingFilter(tempBitmap,Color.GREEN);
				tempBitmap = Bitmap.createBitmap(tempBitmap, 0, 0, tempBitmap.getWidth(), tempBitmap.getHeight(), matrix, true);
			
				return null;
				
			}                    
				@Override
            protected void onPostExecute(Void result)
            {
                super.onPostExecute(result);
                selectedImageView.setImageBitmap(tempBitmap);
				prgDialog.cancel();
				// Here the dialog is cancelled before the check mark moves; the end state is the
				// same as in the cases that do it the other way round.
				setCheckMarkEffect(R.id.effect13);
            }
			}.execute();
			}catch(IllegalArgumentException e){
		}catch(Exception e){}
		break;
        case R.id.effect14: try{
        	final MyProgressDialog prgDialog;
			prgDialog = MyProgressDialog.show(SelectedImageActivity.this, null,null);

			
			new AsyncTask<Void, Void, Void>()
            {

				@Override
			protected Void doInBackground(
					Void... params) {
				tempBitmap = bitmap.copy(c, bitmap.isMutable());
				tempBitmap = ImageEffects.applyShadingFilter(tempBitmap,Color.YELLOW);
				tempBitmap = Bitmap.createBitmap(tempBitmap, 0, 0, tempBitmap.getWidth(), tempBitmap.getHeight(), matrix, true);
			
				return null;
				
			}                    
				@Override
            protected void onPostExecute(Void result)
            {
                super.onPostExecute(result);
                selectedImageView.setImageBitmap(tempBitmap);
				prgDialog.cancel();
				setCheckMarkEffect(R.id.effect14);
            }
			}.execute();
			}catch(IllegalArgumentException e){
		}catch(Exception e){}
		break;
        case R.id.effect16: try{
        	final MyProgressDialog prgDialog;
			prgDialog = MyProgressDialog.show(SelectedImageActivity.this, null,null);

			
			new AsyncTask<Void, Void, Void>()
            {

                
            @Override
			protected Void doInBackground(
			Void... params) {
			tempBitmap = bitmap.copy(c, bitmap.isMutable());
			tempBitmap = ImageEffects.applyShadingFilter(tempBitmap,Color.RED);
			tempBitmap = Bitmap.createBitmap(tempBitmap, 0, 0, tempBitmap.getWidth(), tempBitmap.getHeight(), matrix, true);
			
		return null;
		
	}                    
				@Override
            protected void onPostExecute(Void result)
            {
                super.onPostExecute(result);
                selectedImageView.setImageBitmap(tempBitmap);
				prgDialog.cancel();
				setCheckMarkEffect(R.id.effect16);
            }
			}.execute();
			}catch(IllegalArgumentException e){
		}catch(Exception e){}
		break;
        case R.id.effect17:try{
        	final MyProgressDialog prgDialog;
			prgDialog = MyProgressDialog.show(SelectedImageActivity.this, null,null);

			
			new AsyncTask<Void, Void, Void>()
            {
               

                @Override
			protected Void doInBackground(
					Void... params) {
				
				tempBitmap = bitmap.copy(c, bitmap.isMutable());
				tempBitmap = ImageEffects.applyShadingFilter(tempBitmap,Color.MAGENTA);
				tempBitmap = Bitmap.createBitmap(tempBitmap, 0, 0, tempBitmap.getWidth(), tempBitmap.getHeight(), matrix, true);
				
				return null;
				
			}                    
				@Override
            protected void onPostExecute(Void result)
            {
                super.onPostExecute(result);
                selectedImageView.setImageBitmap(tempBitmap);
				prgDialog.cancel();
				setCheckMarkEffect(R.id.effect17);
            }
			}.execute();
			}catch(IllegalArgumentException e){
		}catch(Exception e){}
		break;
        case R.id.effect21: try{
        	final MyProgressDialog prgDialog;
			prgDialog = MyProgressDialog.show(SelectedImageActivity.this, null,null);

			
			new AsyncTask<Void, Void, Void>()
            {

                @Override
                protected Void doInBackground(
                        Void... params)
                {
					
					tempBitmap = bitmap.copy(c, bitmap.isMutable());
					// Boost arguments are 3 and 67, the same values used for the matching
					// thumbnail, so the preview shows the result the full image will get.
					tempBitmap = ImageEffects.boost(tempBitmap, 3, 67);
					tempBitmap = Bitmap.createBitmap(tempBitmap, 0, 0, tempBitmap.getWidth(), tempBitmap.getHeight(), matrix, true);
			
                    return null;
                }

                @Override
                protected void onPostExecute(Void result)
                {
                    super.onPostExecute(result);
                    selectedImageView.setImageBitmap(tempBitmap);
					prgDialog.cancel();
					setCheckMarkEffect(R.id.effect21);
                }

            }.execute();
			}catch(IllegalArgumentException e){
		}catch(Exception e){}
        	break;
			
		
        case R.id.effect24: try{
        	final MyProgressDialog prgDialog;
			prgDialog = MyProgressDialog.show(SelectedImageActivity.this, null,null);

			
			new AsyncTask<Void, Void, Void>()
            {
                @Override
				protected Void doInBackground(
                        Void... params)
                {
                    
					tempBitmap = bitmap.copy(c, bitmap.isMutable());
					// Cases effect24 through effect28 all use the sepia-toning filter with depth
					// 10 and differ only in the last three arguments, each copied exactly by its
					// thumbnail.
					tempBitmap = ImageEffects.createSepiaToningEffect(tempBitmap, 10, 10, 10, 0);
					tempBitmap = Bitmap.createBitmap(tempBitmap, 0, 0, tempBitmap.getWidth(), tempBitmap.getHeight(), matrix, true);
			
					return null;
                }

                @Override
                protected void onPostExecute(Void result)
                {
                    super.onPostExecute(result);
                    selectedImageView.setImageBitmap(tempBitmap);
					prgDialog.cancel();
					setCheckMarkEffect(R.id.effect24);
                }

            }.execute();
			}catch(IllegalArgumentException e){
		}catch(Exception e){}
		break;
        case R.id.effect25: try{
        	final MyProgressDialog prgDialog;
			prgDialog = MyProgressDialog.show(SelectedImageActivity.this, null,null);

			
			new AsyncTask<Void, Void, Void>()
            {
                @Override
				protected Void doInBackground(
                        Void... params)
                {
					tempBitmap = bitmap.copy(c, bitmap.isMutable());
					tempBitmap = ImageEffects.createSepiaToningEffect(tempBitmap, 10, 0, 10,0);
					tempBitmap = Bitmap.createBitmap(tempBitmap, 0, 0, tempBitmap.getWidth(), tempBitmap.getHeight(), matrix, true);
			
					return null;
                }

                @Override
                protected void onPostExecute(Void result)
                {
                    super.onPostExecute(result);
                    selectedImageView.setImageBitmap(tempBitmap);
					prgDialog.cancel();
					setCheckMarkEffect(R.id.effect25);
                }

            }.execute();
			}catch(IllegalArgumentException e){
		}catch(Exception e){}
		break;
        case R.id.effect26: try{
        	final MyProgressDialog prgDialog;
			prgDialog = MyProgressDialog.show(SelectedImageActivity.this, null,null);

			
			new AsyncTask<Void, Void, Void>()
            {
				@Override
				protected Void doInBackground(
                        Void... params)
                {
                    
					tempBitmap = bitmap.copy(c, bitmap.isMutable());
					tempBitmap = ImageEffects.createSepiaToningEffect(tempBitmap, 10, 10, 0,10);
					tempBitmap = Bitmap.createBitmap(tempBitmap, 0, 0, tempBitmap.getWidth(), tempBitmap.getHeight(), matrix, true);
			
					return null;
                }

                @Override
                protected void onPostExecute(Void result)
                {
                    super.onPostExecute(result);
                    selectedImageView.setImageBitmap(tempBitmap);
					prgDialog.cancel();
					setCheckMarkEffect(R.id.effect26);
                }

            }.execute();
			}catch(IllegalArgumentException e){
		}catch(Exception e){}
		break;
        case R.id.effect27: try{
        	final MyProgressDialog prgDialog;
			prgDialog = MyProgressDialog.show(SelectedImageActivity.this, null,null);

			
			new AsyncTask<Void, Void, Void>()
            {

			@Override
			protected Void doInBackground(
                    Void... params)
                {     
                    
					tempBitmap = bitmap.copy(c, bitmap.isMutable());
					tempBitmap = ImageEffects.createSepiaToningEffect(tempBitmap, 10, 0, 0,10);
					tempBitmap = Bitmap.createBitmap(tempBitmap, 0, 0, tempBitmap.getWidth(), tempBitmap.getHeight(), matrix, true);
			
					return null;
                }

                @Override
                protected void onPostExecute(Void result)
                {
                    super.onPostExecute(result);
                    selectedImageView.setImageBitmap(tempBitmap);
					prgDialog.cancel();
					setCheckMarkEffect(R.id.effect27);
                }

            }.execute();
			}catch(IllegalArgumentException e){
		}catch(Exception e){}
		break;
        case R.id.effect28: try{
        	final MyProgressDialog prgDialog;
			prgDialog = MyProgressDialog.show(SelectedImageActivity.this, null,null);

			
			new AsyncTask<Void, Void, Void>()
            {
                
			
				@Override
				protected Void doInBackground(
                        Void... params)
                {
					tempBitmap = bitmap.copy(c, bitmap.isMutable());
					tempBitmap = ImageEffects.createSepiaToningEffect(tempBitmap, 10, 10, 5, 5);
					tempBitmap = Bitmap.createBitmap(tempBitmap, 0, 0, tempBitmap.getWidth(), tempBitmap.getHeight(), matrix, true);
			
					return null;
                }

                @Override
                protected void onPostExecute(Void result)
                {
                    super.onPostExecute(result);
                    selectedImageView.setImageBitmap(tempBitmap);
					prgDialog.cancel();
					setCheckMarkEffect(R.id.effect28);
                }

            }.execute();
			}catch(IllegalArgumentException e){
		}catch(Exception e){}
		break;
        case R.id.effect32: try{
        	final MyProgressDialog prgDialog;
			prgDialog = MyProgressDialog.show(SelectedImageActivity.this, null,null);

			
			new AsyncTask<Void, Void, Void>()
            {
    			@Override
			    protected Void doInBackground(
                        Void... params)
                {     
                        
					tempBitmap = bitmap.copy(c, bitmap.isMutable());
					// Brightness shift of -60, as on the effect32 thumbnail.
					tempBitmap = ImageEffects.doBrightness(tempBitmap, -60);
					tempBitmap = Bitmap.createBitmap(tempBitmap, 0, 0, tempBitmap.getWidth(), tempBitmap.getHeight(), matrix, true);
			
					return null;
                }

                @Override
                protected void onPostExecute(Void result)
                {
                    super.onPostExecute(result);
                    selectedImageView.setImageBitmap(tempBitmap);
					prgDialog.cancel();
					setCheckMarkEffect(R.id.effect32);
                }

            }.execute();
			}catch(IllegalArgumentException e){
		}catch(Exception e){}
		break;
        case R.id.effect41:try{
        	final MyProgressDialog prgDialog;
			prgDialog = MyProgressDialog.show(SelectedImageActivity.this, null,null);

			
			new AsyncTask<Void, Void, Void>()
            {
                
			
				@Override
				protected Void doInBackground(
                        Void... params)
                {
					tempBitmap = bitmap.copy(c, bitmap.isMutable());
					// Horizontal mirror, applied before rotation, so at angle 90 the picture is
					// mirrored first and then turned.
					tempBitmap = ImageEffects.flip(tempBitmap, ImageEffects.FLIP_HORIZONTAL);
					tempBitmap = Bitmap.createBitmap(tempBitmap, 0, 0, tempBitmap.getWidth(), tempBitmap.getHeight(), matrix, true);
					
					return null;
                }

                @Override
                protected void onPostExecute(Void result)
                {
                    super.onPostExecute(result);
                    selectedImageView.setImageBitmap(tempBitmap);
					prgDialog.cancel();
					setCheckMarkEffect(R.id.effect41);
                }

            }.execute();
			}catch(IllegalArgumentException e){
		}catch(Exception e){}
		break;
        case R.id.effect42:try{
        	final MyProgressDialog prgDialog;
			prgDialog = MyProgressDialog.show(SelectedImageActivity.this, null,null);

			
			new AsyncTask<Void, Void, Void>()
            {
                @Override
				protected Void doInBackground(
                        Void... params)
                {     
                        
					tempBitmap = bitmap.copy(c, bitmap.isMutable());
					// effect42 and effect43 both tint, with 50 and 80 respectively, as their
					// thumbnails do.
					tempBitmap = ImageEffects.tintImage(tempBitmap, 50);
					tempBitmap = Bitmap.createBitmap(tempBitmap, 0, 0, tempBitmap.getWidth(), tempBitmap.getHeight(), matrix, true);
			
					return null;
                }

                @Override
                protected void onPostExecute(Void result)
                {
                    super.onPostExecute(result);
                    selectedImageView.setImageBitmap(tempBitmap);
					prgDialog.cancel();
					setCheckMarkEffect(R.id.effect42);
                }

            }.execute();
			}catch(IllegalArgumentException e){
		}catch(Exception e){}
		break;
        case R.id.effect43:try{
        	final MyProgressDialog prgDialog;
			prgDialog = MyProgressDialog.show(SelectedImageActivity.this, null,null);

			
			new AsyncTask<Void, Void, Void>()
            {

				@Override
				protected Void doInBackground(
                        Void... params)
                {     
                    
					tempBitmap = bitmap.copy(c, bitmap.isMutable());
					tempBitmap = ImageEffects.tintImage(tempBitmap, 80);
					tempBitmap = Bitmap.createBitmap(tempBitmap, 0, 0, tempBitmap.getWidth(), tempBitmap.getHeight(), matrix, true);
					
					return null;
                }

                @Override
                protected void onPostExecute(Void result)
                {
                    super.onPostExecute(result);
                    selectedImageView.setImageBitmap(tempBitmap);
					prgDialog.cancel();
					setCheckMarkEffect(R.id.effect43);
                }

            }.execute();
			}catch(IllegalArgumentException e){
		}catch(Exception e){}
		break;
		
		   }	
		
		}

	/**
	 * The mark is set as the button's foreground image, over the thumbnail used as its background;
	 * the previously marked button gets a null image, clearing whatever foreground it had.
	 */
	private void setCheckMarkEffect(int id) {
		((ImageButton)findViewById(id)).setImageResource(R.drawable.checkmark);
		// Re-choosing the already marked effect keeps its mark and leaves checkEffectid unchanged.
		if(checkEffectid != id){
			((ImageButton)findViewById(checkEffectid)).setImageBitmap(null);
			checkEffectid = id;
		}
	}

	/*
	 * Reads the EXIF orientation of the file and returns it as a rotation in degrees
	 */
	public static int getExifOrientation(String filepath) {
		// If the file cannot be read, the IOException is printed and exif stays null, so the
		// method returns 0.
		ExifInterface exif = null;
		try {
			exif = new ExifInterface(filepath);
		} catch (IOException e) {
			e.printStackTrace();
		}
		if(exif != null){
			// A missing tag reads as -1; it and any orientation other than the three plain
			// rotations, such as the mirrored ones, also give 0.
			int exifOrientation = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, -1);
			if(exifOrientation != -1){
				if(exifOrientation == ExifInterface.ORIENTATION_ROTATE_180)
					return 180;
				if(exifOrientation == ExifInterface.ORIENTATION_ROTATE_90)
					return 90;
				if(exifOrientation == ExifInterface.ORIENTATION_ROTATE_270)
					return 270;
			}
		}
		return 0;
	}

	/**
	 * Returns the shorter side of the default display in pixels; for a 1080 by 1920 screen that is
	 * 1080 in either orientation.
	 */
	private int getDimension() {
		DisplayMetrics metrics = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(metrics);
		int height = metrics.heightPixels;
		int width = metrics.widthPixels;
		if(width <= height)
			return width;
		return height;
	}

	/**
	 * This goes by the screen's measured horizontal dpi rather than the density bucket, so it can
	 * differ from convertDpToPx: with xdpi 320, 70 dp gives round(70 * 2) = 140 px.
	 */
	public int dpToPx(int dp) {
		DisplayMetrics displayMetrics = getResources().getDisplayMetrics();
		return Math.round(dp * (displayMetrics.xdpi / 160.0f));
	}

	/*
	 * Tints the button background while it is pressed
	 */
	public static void buttonEffect(View button){
		// Only ACTION_DOWN and ACTION_UP change the tint; other actions leave the current state as
		// it is.
		button.setOnTouchListener(new View.OnTouchListener() {

			@Override
			public boolean onTouch(View v, MotionEvent event) {
				switch (event.getAction()) {
				case MotionEvent.ACTION_DOWN:
					// Tints the button's background drawable with a fixed ARGB color in SRC_ATOP
					// mode, so only the drawable's existing pixels are colored, and invalidate
					// makes the change show at once.
					v.getBackground().setColorFilter(0xe0f47521, PorterDuff.Mode.SRC_ATOP);
					v.invalidate();
					break;
				case MotionEvent.ACTION_UP:
					v.getBackground().clearColorFilter();
					v.invalidate();
					break;
				}
				// Returning false leaves the event unconsumed, so the view still goes through its
				// normal press and click handling.
				return false;
			}
		});
	}

	@Override
	protected void onResume() {
		// adView is non-null only when the banner branch in onCreate ran, so the null checks here
		// and below cover purchased users and a disabled banner.
		if(adView != null)
			adView.resume();
		super.onResume();
	}

	@Override
	protected void onPause() {
		if(adView != null)
			adView.pause();
		super.onPause();
	}

	/**
	 * The banner is destroyed before the activity's own teardown.
	 */
	@Override
	protected void onDestroy() {
		if(adView != null)
			adView.destroy();
		super.onDestroy();
	}

	@Override
	protected void onStart() {
		super.onStart();
		// The shared flag makes setQueryFireTime run once per time the flag is raised; clearing it
		// means later starts skip the call while it stays false.
		if(MyResources.activity){
			MyResources.setQueryFireTime(this);
			MyResources.activity = false;
		}
	}

	/**
	 * Only defers to the superclass; no ad call is needed here because onPause has already paused
	 * the banner.
	 */
	@Override
	protected void onStop() {
		super.onStop();
	}

	/*
	 * Builds the effect preview thumbnails for the effect buttons
	 */
	private class EffectsAsynctaskActivity extends AsyncTask<Void, Void, Void> {
		/**
		 * Shown in onPreExecute and cancelled in onPostExecute, both on the main thread, so the
		 * dialog spans the whole thumbnail render.
		 */
		MyProgressDialog prgDialog;

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			prgDialog = MyProgressDialog.show(SelectedImageActivity.this, null,null);
		}

		@Override
		protected Void doInBackground(Void... params) {
			// Each thumbnail starts from a fresh copy of effectBitmap so every filter sees the
			// unfiltered image, never another filter's output.
			Bitmap.Config c = (effectBitmap.getConfig() != null) ? effectBitmap.getConfig() : Bitmap.Config.ARGB_8888;
			// The numbering pairs with the buttons in order: copyBitmap1 goes to effect4,
			// copyBitmap2 to effect7, and so on up to copyBitmap19 for effect43, with the same
			// filter arguments as the matching case in setEffect.
			copyBitmap1 = effectBitmap.copy(c, effectBitmap.isMutable());
			copyBitmap1 = ImageEffects.doGreyscale(copyBitmap1);
			copyBitmap2 = effectBitmap.copy(c, effectBitmap.isMutable());
			copyBitmap2 = ImageEffects.doInvert(copyBitmap2);
			copyBitmap3 = effectBitmap.copy(c, effectBitmap.isMutable());
			copyBitmap3 = ImageEffects.applyReflection(copyBitmap3);
			copyBitmap4 = effectBitmap.copy(c, effectBitmap.isMutable());
			copyBitmap4 = ImageEffects.applyShadingFilter(copyBitmap4,Color.BLUE);
			copyBitmap5 = effectBitmap.copy(c, effectBitmap.isMutable());
			copyBitmap5 = ImageEffects.applyShadingFilter(copyBitmap5,Color.CYAN);
			copyBitmap6 = effectBitmap.copy(c, effectBitmap.isMutable());
			copyBitmap6 = ImageEffects.applyShadingFilter(copyBitmap6,Color.GREEN);
			copyBitmap7 = effectBitmap.copy(c, effectBitmap.isMutable());
			copyBitmap7 = ImageEffects.applyShadingFilter(copyBitmap7,Color.YELLOW);
			copyBitmap8 = effectBitmap.copy(c, effectBitmap.isMutable());
			copyBitmap8 = ImageEffects.applyShadingFilter(copyBitmap8,Color.RED);
			copyBitmap9 = effectBitmap.copy(c, effectBitmap.isMutable());
			copyBitmap9 = ImageEffects.applyShadingFilter(copyBitmap9,Color.MAGENTA);
			copyBitmap10 = effectBitmap.copy(c, effectBitmap.isMutable());
			copyBitmap10 = ImageEffects.boost(copyBitmap10, 3, 67);
			copyBitmap11 = effectBitmap.copy(c, effectBitmap.isMutable());
			copyBitmap11 = ImageEffects.createSepiaToningEffect(copyBitmap11, 10, 10, 10, 0);
			copyBitmap12 = effectBitmap.copy(c, effectBitmap.isMutable());
			copyBitmap12 = ImageEffects.createSepiaToningEffect(copyBitmap12, 10, 0, 10, 0);
			copyBitmap13 = effectBitmap.copy(c, effectBitmap.isMutable());
			copyBitmap13 = ImageEffects.createSepiaToningEffect(copyBitmap13, 10, 10, 0, 10);
			copyBitmap14 = effectBitmap.copy(c, effectBitmap.isMutable());
			copyBitmap14 = ImageEffects.createSepiaToningEffect(copyBitmap14, 10, 0, 0, 10);
			copyBitmap15 = effectBitmap.copy(c, effectBitmap.isMutable());
			copyBitmap15 = ImageEffects.createSepiaToningEffect(copyBitmap15, 10, 10, 5, 5);
			copyBitmap16 = effectBitmap.copy(c, effectBitmap.isMutable());
			copyBitmap16 = ImageEffects.doBrightness(copyBitmap16, -60);
			copyBitmap17 = effectBitmap.copy(c, effectBitmap.isMutable());
			copyBitmap17 = ImageEffects.flip(copyBitmap17, ImageEffects.FLIP_HORIZONTAL);
			copyBitmap18 = effectBitmap.copy(c, effectBitmap.isMutable());
			copyBitmap18 = ImageEffects.tintImage(copyBitmap18, 50);
			copyBitmap19 = effectBitmap.copy(c, effectBitmap.isMutable());
			copyBitmap19 = ImageEffects.tintImage(copyBitmap19, 80);
			return null;
		}

		@Override
		protected void onPostExecute(Void result) {
			super.onPostExecute(result);
			// effect1 shows the unfiltered thumbnail and takes the initial check mark; the
			// thumbnails are not rotated by angle.
			effect1.setBackgroundDrawable(new BitmapDrawable(getResources(), effectBitmap));
			setCheckMarkEffect(R.id.effect1);
			effect4.setBackgroundDrawable(new BitmapDrawable(getResources(), copyBitmap1));
			effect7.setBackgroundDrawable(new BitmapDrawable(getResources(), copyBitmap2));
			effect9.setBackgroundDrawable(new BitmapDrawable(getResources(), copyBitmap3));
			effect11.setBackgroundDrawable(new BitmapDrawable(getResources(), copyBitmap4));
			effect12.setBackgroundDrawable(new BitmapDrawable(getResources(), copyBitmap5));
			effect13.setBackgroundDrawable(new BitmapDrawable(getResources(), copyBitmap6));
			effect14.setBackgroundDrawable(new BitmapDrawable(getResources(), copyBitmap7));
			// effect16 also gets the red thumbnail as its foreground image; it stays until
			// setCheckMarkEffect replaces or clears that image.
			effect16.setImageBitmap(copyBitmap8);
			effect16.setBackgroundDrawable(new BitmapDrawable(getResources(), copyBitmap8));
			effect17.setBackgroundDrawable(new BitmapDrawable(getResources(), copyBitmap9));
			effect21.setBackgroundDrawable(new BitmapDrawable(getResources(), copyBitmap10));
			effect24.setBackgroundDrawable(new BitmapDrawable(getResources(), copyBitmap11));
			effect25.setBackgroundDrawable(new BitmapDrawable(getResources(), copyBitmap12));
			effect26.setBackgroundDrawable(new BitmapDrawable(getResources(), copyBitmap13));
			effect27.setBackgroundDrawable(new BitmapDrawable(getResources(), copyBitmap14));
			effect28.setBackgroundDrawable(new BitmapDrawable(getResources(), copyBitmap15));
			effect32.setBackgroundDrawable(new BitmapDrawable(getResources(), copyBitmap16));
			effect41.setBackgroundDrawable(new BitmapDrawable(getResources(), copyBitmap17));
			effect42.setBackgroundDrawable(new BitmapDrawable(getResources(), copyBitmap18));
			effect43.setBackgroundDrawable(new BitmapDrawable(getResources(), copyBitmap19));
			// The dialog closes only after every button has its thumbnail, keeping the screen
			// blocked while the previews are built.
			prgDialog.cancel();
		}
	}
	
}
