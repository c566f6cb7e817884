package com.dorsalia.phototext.medialibraryimage.mediachooser.async;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.widget.ImageView;

/**
 * Decodes a thumbnail of the image at the given path, about the given width, and shows it in
 * the image view.
 */
public class ImageLoadAsync extends MediaAsync<String, String, Bitmap> {

	private final ImageView imageView;
	private final int width;

	public ImageLoadAsync(Context context, ImageView imageView, int width) {
		this.imageView = imageView;
		this.width = width;
	}

	@Override
	protected Bitmap doInBackground(String... paths) {
		BitmapFactory.Options options = new BitmapFactory.Options();
		// The first pass reads only the picture's size.
		options.inJustDecodeBounds = true;
		BitmapFactory.decodeFile(paths[0], options);
		options.inSampleSize = 1;
		// Doubles the sample size while the result stays at least width wide. For example, 4000 px
		// wide with width 540 gives 4, decoding 1000 px. width must be above zero.
		while (options.outWidth / (options.inSampleSize * 2) >= width)
			options.inSampleSize *= 2;
		options.inJustDecodeBounds = false;
		return BitmapFactory.decodeFile(paths[0], options);
	}

	@Override
	protected void onPostExecute(Bitmap bitmap) {
		imageView.setImageBitmap(bitmap);
	}
}
