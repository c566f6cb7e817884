package com.dorsalia.phototext;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.net.Uri;

import java.io.IOException;
import java.io.InputStream;

/**
 * Decodes and scales pictures to a wanted size. FIT keeps the whole picture inside the size,
 * CROP fills the size and cuts off what sticks out, both keeping the picture's proportions.
 */
public class ScalingUtilities {

	public enum ScalingLogic {
		CROP, FIT
	}

	/**
	 * Decodes the picture at the uri, turned by orientation degrees (its EXIF rotation), and
	 * scales it to dstWidth x dstHeight by the scaling logic. Returns null when it can't be read.
	 */
	public Bitmap decodeResourceFromURI(int dstWidth, int dstHeight, ScalingLogic scalingLogic, Context context, Uri uri, int orientation) {
		try {
			BitmapFactory.Options options = new BitmapFactory.Options();
			options.inJustDecodeBounds = true;
			// A bounds-only pass reads the size without decoding pixels. The uri is opened again
			// below because this pass uses up the stream.
			decode(context, uri, options);
			// For 90 and 270 degrees width and height swap, since the picture is turned only after
			// decoding.
			boolean turned = orientation == 90 || orientation == 270;
			int width = turned ? options.outHeight : options.outWidth;
			int height = turned ? options.outWidth : options.outHeight;
			options.inJustDecodeBounds = false;
			options.inSampleSize = 1;
			// Doubles while the halved picture still covers the target in both sides. e.g.
			// 4000x3000 to 1000x750 stops at 4, since 8 would give 500x375.
			while (width / (options.inSampleSize * 2) >= dstWidth && height / (options.inSampleSize * 2) >= dstHeight)
				options.inSampleSize *= 2;
			Bitmap bitmap = decode(context, uri, options);
			if (bitmap == null)
				return null;
			if (orientation != 0) {
				Matrix matrix = new Matrix();
				matrix.postRotate(orientation);
				// Rotation comes before the final scaling, so FIT and CROP see the upright
				// proportions.
				bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
			}
			return createScaledBitmap(bitmap, dstWidth, dstHeight, scalingLogic);
		} catch (IOException e) {
			// A uri that can't be opened or read gives null, as a failed decode does.
			return null;
		}
	}

	private static Bitmap decode(Context context, Uri uri, BitmapFactory.Options options) throws IOException {
		InputStream in = context.getContentResolver().openInputStream(uri);
		try {
			return BitmapFactory.decodeStream(in, null, options);
		} finally {
			// Closed even when decoding throws.
			in.close();
		}
	}

	/** FIT gives a bitmap no larger than the size; CROP gives exactly the size. */
	public Bitmap createScaledBitmap(Bitmap unscaledBitmap, int dstWidth, int dstHeight, ScalingLogic scalingLogic) {
		int srcWidth = unscaledBitmap.getWidth(), srcHeight = unscaledBitmap.getHeight();
		float srcAspect = (float) srcWidth / srcHeight, dstAspect = (float) dstWidth / dstHeight;
		Rect src = new Rect(0, 0, srcWidth, srcHeight);
		Rect dst = new Rect(0, 0, dstWidth, dstHeight);
		if (scalingLogic == ScalingLogic.FIT) {
			// e.g. 400x200 into 100x100 gives 100x50; at least one pixel is kept on each side.
			if (srcAspect > dstAspect)
				dst.bottom = Math.max(1, (int) (dstWidth / srcAspect));
			else
				dst.right = Math.max(1, (int) (dstHeight * srcAspect));
		} else if (srcAspect > dstAspect) {
			// e.g. 400x200 into 100x100 takes the 200-wide middle, columns 100 to 300.
			int width = (int) (srcHeight * dstAspect);
			src.left = (srcWidth - width) / 2;
			src.right = src.left + width;
		} else {
			int height = (int) (srcWidth / dstAspect);
			src.top = (srcHeight - height) / 2;
			src.bottom = src.top + height;
		}
		Bitmap scaled = Bitmap.createBitmap(dst.width(), dst.height(), Bitmap.Config.ARGB_8888);
		// Filtering smooths the scaled pixels instead of picking the nearest one.
		new Canvas(scaled).drawBitmap(unscaledBitmap, src, dst, new Paint(Paint.FILTER_BITMAP_FLAG));
		return scaled;
	}
}
