/*
 * Unit checks of ImageEffects' per-pixel rules and ScalingUtilities' fit, crop and rotation on
 * small bitmaps whose expected values follow from the colours below. Each test builds its own
 * bitmaps.
 */
package com.dorsalia.phototext;

import static org.junit.Assert.assertEquals;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Environment;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.io.File;

/** The pixel rules of the editor's effects and the scaling rules its pictures go through. */
public class PictureRulesTest extends AppTest {

    /**
     * A has alpha 200 so the tests can see that effects keep alpha; B is opaque.
     */
    static final int A = Color.argb(200, 250, 140, 20), B = Color.rgb(20, 150, 140);

    /** 2 x 1: A on the left, B on the right. */
    static Bitmap pair() {
        Bitmap bitmap = Bitmap.createBitmap(2, 1, Bitmap.Config.ARGB_8888);
        bitmap.setPixel(0, 0, A);
        bitmap.setPixel(1, 0, B);
        return bitmap;
    }

    @Test
    public void effectsFollowTheirPixelRules() {
        Bitmap src = pair();
        int grey = ImageEffects.doGreyscale(src).getPixel(0, 0);
        assertEquals(Color.red(grey), Color.green(grey));
        assertEquals(Color.green(grey), Color.blue(grey));
        assertEquals(200, Color.alpha(grey));

        // Invert gives 255 minus each channel: 255-250=5, 255-140=115, 255-20=235, with alpha kept
        // at 200.
        assertEquals(Color.argb(200, 5, 115, 235), ImageEffects.doInvert(src).getPixel(0, 0));
        // Subtracting 60 from each channel gives 190 and 80, and 20-60 clamps to 0.
        assertEquals(Color.argb(200, 190, 80, 0), ImageEffects.doBrightness(src, -60).getPixel(0, 0));
        // Blue shading keeps only the blue channel (20); yellow shading on B keeps red 20 and
        // green 150 and drops blue.
        assertEquals(Color.argb(200, 0, 0, 20), ImageEffects.applyShadingFilter(src, Color.BLUE).getPixel(0, 0));
        assertEquals(Color.rgb(20, 150, 0), ImageEffects.applyShadingFilter(src, Color.YELLOW).getPixel(1, 0));
        // B's blue 140 raised by 67 percent is 140 * 1.67 = 233.8, truncated to 233; red and green
        // are unchanged.
        assertEquals(Color.rgb(20, 150, 233), ImageEffects.boost(src, 3, 67).getPixel(1, 0));

        Bitmap flipped = ImageEffects.flip(src, ImageEffects.FLIP_HORIZONTAL);
        assertEquals(B, flipped.getPixel(0, 0));
        assertEquals(A, flipped.getPixel(1, 0));
        // flip returns a new bitmap and leaves the source untouched.
        assertEquals(A, src.getPixel(0, 0));
    }

    @Test
    public void fitKeepsTheWholePictureAndCropFillsTheSize() {
        ScalingUtilities scaling = new ScalingUtilities();
        Bitmap wide = Bitmap.createBitmap(200, 100, Bitmap.Config.ARGB_8888);
        // FIT scales 200x100 by 0.5 into 100x100, giving 100x50; CROP fills the full 100x100.
        Bitmap fit = scaling.createScaledBitmap(wide, 100, 100, ScalingUtilities.ScalingLogic.FIT);
        assertEquals(100, fit.getWidth());
        assertEquals(50, fit.getHeight());
        Bitmap crop = scaling.createScaledBitmap(wide, 100, 100, ScalingUtilities.ScalingLogic.CROP);
        assertEquals(100, crop.getWidth());
        assertEquals(100, crop.getHeight());
    }

    @Test
    public void decodingTurnsThePictureByItsExifRotation() throws Exception {
        File photo = PhotosTest.makePhoto(Environment.getExternalStorageDirectory() + "/photo.png");
        // Fitting gives 100x50 and turning it by 90 gives 50x100; the orange left half ends up on
        // top, so (25, 10) is orange.
        Bitmap turned = new ScalingUtilities().decodeResourceFromURI(100, 100, ScalingUtilities.ScalingLogic.FIT,
                RuntimeEnvironment.getApplication(), Uri.fromFile(photo), 90);
        assertEquals(50, turned.getWidth());
        assertEquals(100, turned.getHeight());
        assertEquals(Color.rgb(250, 140, 20), turned.getPixel(25, 10));
    }
}
