package com.dorsalia.phototext;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Shader;

/**
 * The picture effects of the photo editor. Each returns a new bitmap and leaves its source as
 * it was.
 */
public class ImageEffects {

	/**
	 * In flip, any other type gives a plain copy.
	 */
	public static final int FLIP_VERTICAL = 1;
	public static final int FLIP_HORIZONTAL = 2;

	private interface PixelRule {
		int apply(int color);
	}

	/** Applies a rule to every pixel; the alpha of each pixel is kept. */
	private static Bitmap eachPixel(Bitmap src, PixelRule rule) {
		int width = src.getWidth(), height = src.getHeight();
		// One int per pixel, e.g. 1000x1000 gives 1,000,000 ints (about 4 MB), on top of the
		// output bitmap.
		int[] pixels = new int[width * height];
		src.getPixels(pixels, 0, width, 0, 0, width, height);
		for (int i = 0; i < pixels.length; i++)
			pixels[i] = (pixels[i] & 0xFF000000) | (rule.apply(pixels[i]) & 0x00FFFFFF);
		// The output is always ARGB_8888, whatever the source's config.
		Bitmap out = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
		out.setPixels(pixels, 0, width, 0, 0, width, height);
		return out;
	}

	private static int clamp(double value) {
		// Keeps 0..255; the cast drops the fraction, e.g. 12.9 gives 12 and 300 gives 255.
		return (int) Math.max(0, Math.min(255, value));
	}

	private static int grey(int c) {
		// The weights add up to 1.0, so white stays 255 and black stays 0.
		return clamp(0.299 * Color.red(c) + 0.587 * Color.green(c) + 0.114 * Color.blue(c));
	}

	/** Equal red, green and blue, by the usual luminance weights. */
	public static Bitmap doGreyscale(Bitmap src) {
		return eachPixel(src, new PixelRule() {
			public int apply(int c) {
				int g = grey(c);
				return Color.rgb(g, g, g);
			}
		});
	}

	/** Each colour channel becomes 255 minus itself. */
	public static Bitmap doInvert(Bitmap src) {
		return eachPixel(src, new PixelRule() {
			public int apply(int c) {
				// Flips all 32 bits, e.g. a red of 0x40 becomes 0xBF. eachPixel puts the original
				// alpha back.
				return ~c;
			}
		});
	}

	/** Keeps only the channels that the shading colour has, e.g. Color.BLUE keeps blue. */
	public static Bitmap applyShadingFilter(Bitmap src, final int shadingColor) {
		return eachPixel(src, new PixelRule() {
			public int apply(int c) {
				// A bitwise AND: Color.BLUE (0xFF0000FF) zeroes red and green and keeps blue as it
				// was.
				return c & shadingColor;
			}
		});
	}

	/** Raises one channel (1 red, 2 green, 3 blue) by the given percent. */
	public static Bitmap boost(Bitmap src, final int type, final float percent) {
		// percent 50 gives factor 1.5: a channel of 100 becomes 150, and 200 is clamped to 255.
		// Any other type leaves the pixel as it was.
		final double factor = 1 + percent / 100;
		return eachPixel(src, new PixelRule() {
			public int apply(int c) {
				int r = Color.red(c), g = Color.green(c), b = Color.blue(c);
				if (type == 1) r = clamp(r * factor);
				else if (type == 2) g = clamp(g * factor);
				else if (type == 3) b = clamp(b * factor);
				return Color.rgb(r, g, b);
			}
		});
	}

	/** Greyscale toned by depth times the red, green and blue amounts. */
	public static Bitmap createSepiaToningEffect(Bitmap src, final int depth, final double red, final double green, final double blue) {
		return eachPixel(src, new PixelRule() {
			public int apply(int c) {
				int g = grey(c);
				// e.g. grey 100, depth 20, red 1.0 gives a red of 120.
				return Color.rgb(clamp(g + depth * red), clamp(g + depth * green), clamp(g + depth * blue));
			}
		});
	}

	/** Adds the value to every channel; a negative value darkens. */
	public static Bitmap doBrightness(Bitmap src, final int value) {
		return eachPixel(src, new PixelRule() {
			public int apply(int c) {
				// e.g. value -30 turns 20 into 0 and 200 into 170.
				return Color.rgb(clamp(Color.red(c) + value), clamp(Color.green(c) + value), clamp(Color.blue(c) + value));
			}
		});
	}

	/** Turns every hue by the given degrees. */
	public static Bitmap tintImage(Bitmap src, final int degree) {
		return eachPixel(src, new PixelRule() {
			public int apply(int c) {
				float[] hsv = new float[3];
				Color.colorToHSV(c, hsv);
				// The modulo wraps sums past 360, e.g. hue 350 plus 30 gives 20.
				hsv[0] = (hsv[0] + degree) % 360;
				return Color.HSVToColor(hsv);
			}
		});
	}

	/** Mirrors the picture: FLIP_HORIZONTAL left to right, FLIP_VERTICAL top to bottom. */
	public static Bitmap flip(Bitmap src, int type) {
		Matrix matrix = new Matrix();
		if (type == FLIP_HORIZONTAL)
			matrix.preScale(-1, 1);
		else if (type == FLIP_VERTICAL)
			matrix.preScale(1, -1);
		else
			return src.copy(Bitmap.Config.ARGB_8888, true);
		return Bitmap.createBitmap(src, 0, 0, src.getWidth(), src.getHeight(), matrix, false);
	}

	/** The picture with its mirror image fading out below it. */
	public static Bitmap applyReflection(Bitmap src) {
		final int gap = 4;
		int width = src.getWidth(), height = src.getHeight();
		Matrix matrix = new Matrix();
		matrix.preScale(1, -1);
		// The source's lower half, turned upside down. height / 2 rounds down, and the output is
		// height + gap + height / 2 tall, e.g. 100 gives 154.
		Bitmap reflection = Bitmap.createBitmap(src, 0, height / 2, width, height / 2, matrix, false);
		Bitmap out = Bitmap.createBitmap(width, height + gap + height / 2, Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(out);
		canvas.drawBitmap(src, 0, 0, null);
		canvas.drawBitmap(reflection, 0, height + gap, null);
		Paint paint = new Paint();
		// Alpha runs from 0x70 at the picture's bottom edge to 0. DST_IN scales the reflection's
		// alpha by it, so it fades out downwards.
		paint.setShader(new LinearGradient(0, height, 0, out.getHeight() + gap, 0x70FFFFFF, 0x00FFFFFF, Shader.TileMode.CLAMP));
		paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_IN));
		canvas.drawRect(0, height, width, out.getHeight() + gap, paint);
		return out;
	}
}
