/*
 * Drives the sketchpad with synthetic touch events. One-finger strokes draw, a second pointer
 * makes the gesture a zoom, and the toolbar buttons undo, pick a colour, erase, toggle the
 * original and finish. The first test finishes, reads the bitmap file named in the editor's
 * PaintUploader extra, and checks pixels on and beside each stroke. The second test pinches and
 * drags, then checks the zoomed child's scale and how far its left edge may travel.
 */
package com.norbevel.wonder.index.sketchpad;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.RectF;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;

import com.norbevel.wonder.R;
import com.norbevel.wonder.base.activity.BaseActivity;
import com.norbevel.wonder.base.utils.JsonUtil;
import com.norbevel.wonder.base.widget.colorpicker.ColorPicker;
import com.norbevel.wonder.index.editor.activity.EditorActivity;
import com.norbevel.wonder.index.editor.bean.PaintUploader;
import com.norbevel.wonder.index.sketchpad.activity.SketchpadActivity;
import com.norbevel.wonder.testing.AppTest;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

public class SketchpadActivityTest extends AppTest {

    /** One finger from (x1, y) to (x2, y), as the pad's parent receives it. */
    private static void stroke(View pad, float x1, float x2, float y) {
        // Every event shares downTime t and each move comes 16 ms after the last, so the pad sees
        // one gesture. The line is cut into 10 equal moves: from 50 to 600 each step adds 55 px,
        // reaching x2 exactly at i = 10.
        long t = SystemClock.uptimeMillis();
        pad.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x1, y, 0));
        for (int i = 1; i <= 10; i++) {
            pad.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 16, MotionEvent.ACTION_MOVE, x1 + (x2 - x1) * i / 10, y, 0));
        }
        pad.dispatchTouchEvent(MotionEvent.obtain(t, t + 200, MotionEvent.ACTION_UP, x2, y, 0));
    }

    /** Two fingers on the line y, at x and at x + spread. */
    private static MotionEvent fingers(long t, int action, float x, float spread, float y) {
        // The first pointer keeps the default id 0 and the second gets id 1, so the two are told
        // apart. The trailing obtain arguments are meta and button state 0, x and y precision 1,
        // then device, edge flags, source and flags all 0.
        MotionEvent.PointerProperties[] fingers = {new MotionEvent.PointerProperties(), new MotionEvent.PointerProperties()};
        fingers[1].id = 1;
        MotionEvent.PointerCoords[] at = {new MotionEvent.PointerCoords(), new MotionEvent.PointerCoords()};
        at[0].x = x;
        at[0].y = at[1].y = y;
        at[1].x = x + spread;
        return MotionEvent.obtain(t, t, action, 2, fingers, at, 0, 0, 1, 1, 0, 0, 0, 0);
    }

    /** A first finger down at (x, y), a second 100 px to its right, then both up without moving. */
    private static void zoomStart(View pad, float x, float y) {
        long t = SystemClock.uptimeMillis();
        pad.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        // POINTER_DOWN combined with index 1 shifted by ACTION_POINTER_INDEX_SHIFT reports that
        // the pointer at index 1 went down. The UP comes with no move, so only the first finger's
        // down could leave a mark, and the test checks that none is left.
        pad.dispatchTouchEvent(fingers(t + 16, MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), x, 100, y));
        pad.dispatchTouchEvent(MotionEvent.obtain(t + 32, t + 32, MotionEvent.ACTION_UP, x, y, 0));
    }

    /**
     * idle() after the click lets posted work, such as dialogs or started activities, finish
     * before the next step.
     */
    private static void click(View view) {
        view.performClick();
        idle();
    }

    @Test
    public void drawUndoRecolourEraseAndGoOnToTheRequest() throws Exception {
        login(3);
        PaintUploader uploader = new PaintUploader();
        uploader.originUrl = "http://test.app.example/files/seed_paint_1.png";
        SketchpadActivity sketchpad = start(SketchpadActivity.class, JsonUtil.toString(uploader));
        View pad = sketchpad.findViewById(R.id.sketchpadView);
        // The pad's width is later compared with the saved bitmap's width.
        assertEquals("a square pad", pad.getWidth(), pad.getHeight());
        ((SeekBar) sketchpad.findViewById(R.id.controlSB)).setProgress(100);

        // A first line, undone, then a line in a colour picked from the palette.
        stroke(pad, 50, 600, 100);
        // Undo removes the line at y 100, which the pixel at (300, 100) later checks as white.
        click(sketchpad.findViewById(R.id.undoBtn));
        click(sketchpad.findViewById(R.id.colorBtn));
        Dialog colours = ShadowDialog.getLatestDialog();
        ColorPicker palette = colours.findViewById(R.id.colorPickerView);
        long t = SystemClock.uptimeMillis();
        // A lone UP at x 1, halfway down the palette, picks the colour, with no DOWN before it.
        palette.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 1, palette.getHeight() / 2f, 0));
        click(colours.findViewById(R.id.backBtn));
        // colorAt takes fractions of width and height, so 1 / width and 0.5 name the touched point
        // (1, height / 2).
        int red = ColorPicker.colorAt(1f / palette.getWidth(), 0.5f);
        // This line at y 400 uses the picked colour and is later cut by the eraser.
        stroke(pad, 50, 600, 400);
        // A second finger makes it a zoom: the first finger leaves no dot.
        zoomStart(pad, 500, 200);
        // The eraser cuts the line; the original, hidden at first, shows under the pad, half see-through.
        click(sketchpad.findViewById(R.id.eraserBtn));
        // Erasing from x 250 to 350 on y 400 clears the middle of the coloured line. (300, 400)
        // must be white while (100, 400) keeps the colour.
        stroke(pad, 250, 350, 400);
        // The original image is the first child of the pad's first child, the same container the
        // second test scales.
        View original = ((ViewGroup) ((ViewGroup) pad).getChildAt(0)).getChildAt(0);
        assertEquals(View.INVISIBLE, original.getVisibility());
        click(sketchpad.findViewById(R.id.orginIV));
        assertEquals(View.VISIBLE, original.getVisibility());
        click(sketchpad.findViewById(R.id.maskBtn));
        assertEquals(0.5f, original.getAlpha(), 0.001f);

        // Because click has already idled, the started intent can be read right away.
        click(sketchpad.findViewById(R.id.rightBtn));
        Intent next = shadowOf(sketchpad).getNextStartedActivity();
        assertEquals(EditorActivity.class.getName(), next.getComponent().getClassName());
        PaintUploader sent = JsonUtil.toObject(next.getStringExtra(BaseActivity.EXTRA_OBJ), PaintUploader.class);
        assertEquals(uploader.originUrl, sent.originUrl);
        // imageUri is used as a file path and decoded straight from disk.
        Bitmap drawing = BitmapFactory.decodeFile(sent.imageUri);
        assertEquals(pad.getWidth(), drawing.getWidth());
        assertEquals("the undone line is gone", Color.WHITE, drawing.getPixel(300, 100));
        assertEquals(red, drawing.getPixel(100, 400));
        assertEquals("erased", Color.WHITE, drawing.getPixel(300, 400));
        assertEquals("no dot where the zoom began", Color.WHITE, drawing.getPixel(500, 200));
        // The picked colour must differ from black, so the check at (100, 400) really tests the
        // picked colour.
        assertNotEquals(Color.BLACK, red);
        // (300, 460) lies 60 px below the y 400 line and must stay untouched, which bounds the
        // stroke width at control value 100.
        assertEquals(Color.WHITE, drawing.getPixel(300, 460));
    }

    @Test
    public void aZoomedPadPansNoFurtherThanItsBorder() {
        login(3);
        SketchpadActivity sketchpad = start(SketchpadActivity.class, JsonUtil.toString(new PaintUploader()));
        View pad = sketchpad.findViewById(R.id.sketchpadView);
        // The pad's first child is the view that is scaled and moved. Its matrix gives where it
        // appears.
        View zoomed = ((ViewGroup) pad).getChildAt(0);
        // Spread to twice the size, then drag both fingers 500 px to the right.
        long t = SystemClock.uptimeMillis();
        // The fingers start 100 px apart at x 200 and 300. The first move puts them at 150 and
        // 350, 200 px apart, a scale of 200 / 100 = 2. The second move shifts both by 500 px with
        // the same spread, so the view pans without scaling further.
        pad.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 200, 200, 0));
        pad.dispatchTouchEvent(fingers(t + 16, MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), 200, 100, 200));
        pad.dispatchTouchEvent(fingers(t + 32, MotionEvent.ACTION_MOVE, 150, 200, 200));
        pad.dispatchTouchEvent(fingers(t + 48, MotionEvent.ACTION_MOVE, 650, 200, 200));
        assertEquals(2f, zoomed.getScaleX(), 0.001f);
        RectF shown = new RectF(0, 0, zoomed.getWidth(), zoomed.getHeight());
        zoomed.getMatrix().mapRect(shown);
        // mapRect turns the view's unscaled bounds into where it appears. A 500 px pan at scale 2
        // is cut short, and its left edge stops at -10, within 0.5 px.
        assertEquals("its left edge stops 10 px past the pad's", -10f, shown.left, 0.5f);
    }
}
