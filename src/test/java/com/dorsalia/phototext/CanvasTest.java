/*
 * Runs the main canvas end to end. A double tap on the picture opens AddingQuotes, whose result
 * adds or updates a TextView on the framelayout. Two taps on a text bring up the buttons that
 * colour, restyle, resize, rotate, edit or delete it. Every test starts from startOnCanvas and
 * checks views, tags and geometry directly.
 */
package com.dorsalia.phototext;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import org.junit.Test;

/** The canvas background, writing a text and styling it. */
public class CanvasTest extends AppTest {

    /** Double taps the canvas, writes the text in AddingQuotes and presses Done. */
    static TextView writeText(MainActivity main, String text, int alignButton) {
        // The double tap makes MainActivity start AddingQuotes, which follow builds from the
        // recorded intent.
        doubleTap(main.findViewById(R.id.imageView));
        AddingQuotes adding = follow(main, AddingQuotes.class);
        ((EditText) adding.findViewById(R.id.editText)).setText(text);
        // An alignment button of 0 keeps the default; any other value first needs the alignment
        // toggle to show its panel.
        if (alignButton != 0) {
            adding.findViewById(R.id.btn_editText_alignment).performClick();
            idle();
            assertEquals(View.VISIBLE, adding.findViewById(R.id.lnlayout_alignment).getVisibility());
            adding.findViewById(alignButton).performClick();
        }
        adding.findViewById(R.id.btn_editText_done).performClick();
        // The new text appears only once returnResult hands the result of Done back to
        // MainActivity.
        returnResult(adding, main);
        RelativeLayout canvas = (RelativeLayout) main.findViewById(R.id.framelayout);
        View last = canvas.getChildAt(canvas.getChildCount() - 1);
        // A new text becomes the canvas's last child. When the last child is the WriteText hint,
        // nothing was added and null is returned.
        return last instanceof TextView && last.getId() != R.id.WriteText ? (TextView) last : null;
    }

    /**
     * Taps at (5, 5) in the view's own coordinates, with the two downs 100 ms apart. The tests use
     * this to bring up the effect buttons for a text.
     */
    static void twoTaps(View view) {
        touch(view, MotionEvent.ACTION_DOWN, 5, 5, 2000);
        touch(view, MotionEvent.ACTION_UP, 5, 5, 2050);
        touch(view, MotionEvent.ACTION_DOWN, 5, 5, 2100);
        touch(view, MotionEvent.ACTION_UP, 5, 5, 2150);
    }

    @Test
    public void canvasStartsOnOneOfTheBackgrounds() {
        MainActivity main = startOnCanvas();
        Bitmap shown = ((BitmapDrawable) ((ImageView) main.findViewById(R.id.imageView)).getDrawable()).getBitmap();
        int found = 0;
        // Backgrounds are matched by their top-left pixel. Exactly one must match, so the shown
        // picture is a background and no other background shares that pixel.
        for (int id : BackgroundActivity.mThumbIds)
            if (BitmapFactory.decodeResource(main.getResources(), id).getPixel(0, 0) == shown.getPixel(0, 0))
                found++;
        assertEquals(1, found);
    }

    @Test
    public void writtenTextLandsOnTheCanvasWithItsAlignment() {
        MainActivity main = startOnCanvas();
        TextView text = writeText(main, "Hello there", R.id.rightAlign);
        assertNotNull(text);
        assertEquals("Hello there", text.getText().toString());
        // Only the horizontal gravity bits are compared, since vertical gravity may be set too.
        assertEquals(Gravity.RIGHT, text.getGravity() & Gravity.HORIZONTAL_GRAVITY_MASK);
        assertEquals(1, text.getTag(R.id.TAG_ONLINE_ID));
        assertEquals(View.INVISIBLE, main.findViewById(R.id.WriteText).getVisibility());
    }

    @Test
    public void refreshClearsAndAnEmptyTextIsRemoved() {
        MainActivity main = startOnCanvas();
        doubleTap(main.findViewById(R.id.imageView));
        AddingQuotes adding = follow(main, AddingQuotes.class);
        EditText field = (EditText) adding.findViewById(R.id.editText);
        field.setText("draft");
        adding.findViewById(R.id.btn_editText_refresh).performClick();
        assertEquals("", field.getText().toString());
        adding.findViewById(R.id.btn_editText_done).performClick();
        returnResult(adding, main);
        RelativeLayout canvas = (RelativeLayout) main.findViewById(R.id.framelayout);
        // An empty text adds no view: the canvas keeps the 2 children it has with no text, and the
        // hint stays visible.
        assertEquals(2, canvas.getChildCount());
        assertEquals(View.VISIBLE, main.findViewById(R.id.WriteText).getVisibility());
    }

    @Test
    public void effectsPanelStylesTheText() {
        MainActivity main = startOnCanvas();
        TextView text = writeText(main, "Style me", 0);
        Typeface before = text.getTypeface();

        twoTaps(text);
        main.findViewById(R.id.Color).performClick();
        Button red = (Button) main.findViewById(R.id.ci44);
        // The left compound drawable marks the chosen swatch. ci4 has it before the click; after
        // ci44 is chosen, only ci44 has it.
        assertNotNull(((Button) main.findViewById(R.id.ci4)).getCompoundDrawables()[0]);
        red.performClick();
        assertEquals(Color.RED, text.getCurrentTextColor());
        assertNotNull(red.getCompoundDrawables()[0]);
        assertNull(((Button) main.findViewById(R.id.ci4)).getCompoundDrawables()[0]);

        twoTaps(text);
        main.findViewById(R.id.Font).performClick();
        main.findViewById(R.id.Anton_ttf).performClick();
        assertNotEquals(before, text.getTypeface());
        // The tag holds colour, font file and size separated by spaces, here red, Anton.ttf and
        // 20.
        assertEquals("#FF0000 Anton.ttf 20", text.getTag());
        assertNotNull(((Button) main.findViewById(R.id.Anton_ttf)).getCompoundDrawables()[0]);

        twoTaps(text);
        main.findViewById(R.id.Size).performClick();
        ((SeekBar) main.findViewById(R.id.seekBar)).setProgress(40);
        assertEquals(40f, text.getTextSize(), 0.01f);
        ((SeekBar) main.findViewById(R.id.seekBar)).setProgress(3);
        assertEquals(10f, text.getTextSize(), 0.01f);
        assertTrue(((String) text.getTag()).endsWith(" 10"));

        twoTaps(text);
        // Each RotateRight press takes 10 degrees off and each RotateLeft press adds 10, all
        // within one opening: two rights give -20, and a left then gives -10.
        main.findViewById(R.id.RotateRight).performClick();
        main.findViewById(R.id.RotateRight).performClick();
        assertEquals(-20f, text.getRotation(), 0.01f);
        main.findViewById(R.id.RotateLeft).performClick();
        assertEquals(-10f, text.getRotation(), 0.01f);
    }

    @Test
    public void editDeleteAndDrag() {
        MainActivity main = startOnCanvas();
        TextView text = writeText(main, "First words", R.id.centerAlign);

        twoTaps(text);
        main.findViewById(R.id.Edit).performClick();
        AddingQuotes adding = follow(main, AddingQuotes.class);
        EditText field = (EditText) adding.findViewById(R.id.editText);
        assertEquals("First words", field.getText().toString());
        assertEquals(Gravity.CENTER_HORIZONTAL, field.getGravity() & Gravity.HORIZONTAL_GRAVITY_MASK);
        // Editing reuses the same TextView. The field opens with its text and alignment, and Done
        // replaces the text in place.
        field.setText("Second words");
        adding.findViewById(R.id.btn_editText_done).performClick();
        returnResult(adding, main);
        assertEquals("Second words", text.getText().toString());

        float x = text.getX();
        // A move 60 px right and 20 px down from the down point shifts the text's x by 60.
        touch(text, MotionEvent.ACTION_DOWN, 5, 5, 5000);
        touch(text, MotionEvent.ACTION_MOVE, 65, 25, 5020);
        idle();
        assertEquals(x + 60, text.getX(), 0.5f);

        twoTaps(text);
        main.findViewById(R.id.Delete).performClick();
        // Delete detaches the view from the canvas, and with no text left the hint shows again.
        assertNull(text.getParent());
        assertEquals(View.VISIBLE, main.findViewById(R.id.WriteText).getVisibility());
    }

    @Test
    public void newTextAfterACancelledEditIsWritten() {
        MainActivity main = startOnCanvas();
        TextView first = writeText(main, "First words", 0);
        twoTaps(first);
        main.findViewById(R.id.Edit).performClick();
        AddingQuotes adding = follow(main, AddingQuotes.class);
        // Backing out of the editor still goes through returnResult. The next double tap must then
        // add a new text rather than change the first one.
        adding.onBackPressed();
        returnResult(adding, main);

        TextView second = writeText(main, "Second words", 0);
        assertEquals("Second words", second.getText().toString());
        assertEquals("First words", first.getText().toString());
    }
}
