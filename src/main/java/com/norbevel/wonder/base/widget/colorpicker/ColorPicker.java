/*
 * Builds a palette with colorAt into a 360 by 100 bitmap once, on the first draw, and stretches it
 * over the whole view. Touches are turned into fractions of the view size and fed back to colorAt,
 * so the reported colour matches the point under the finger.
 */
package com.norbevel.wonder.base.widget.colorpicker;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * A colour palette: hue runs left to right, and from top to bottom each hue goes from white
 * through the full colour to black. Touching or dragging picks the colour under the finger.
 */
public class ColorPicker extends View {
    private static final int PALETTE_WIDTH = 360;
    private static final int PALETTE_HEIGHT = 100;

    private Bitmap mPalette;
    private final Rect mSrc = new Rect(0, 0, PALETTE_WIDTH, PALETTE_HEIGHT);
    private final Rect mDst = new Rect();
    private final Paint mPaint = new Paint(Paint.FILTER_BITMAP_FLAG);

    private OnColorSelectListener mOnColorSelectListener;

    public interface OnColorSelectListener {
        void onColorSelect(int color);
    }

    public ColorPicker(Context context) {
        this(context, null);
    }

    public ColorPicker(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnColorSelectListener(OnColorSelectListener onColorSelectListener) {
        mOnColorSelectListener = onColorSelectListener;
    }

    /**
     * The colour at a point of the palette, x and y from 0 to 1.
     */
    public static int colorAt(float x, float y) {
        // x is clamped to 0..1 and mapped to hue 0..359, so x 0.5 gives hue 179.5.
        float hue = Math.min(Math.max(x, 0f), 1f) * 359f;
        float t = Math.min(Math.max(y, 0f), 1f);
        // The upper half raises saturation from 0 to 1 at full brightness, and the lower half
        // lowers brightness from 1 to 0: y 0 gives white, 0.25 a pale tint, 0.5 the pure hue, 0.75
        // half brightness and 1 black.
        float[] hsv = t < 0.5f
                ? new float[]{hue, t * 2, 1f}
                : new float[]{hue, 1f, 1f - (t - 0.5f) * 2};
        return Color.HSVToColor(hsv);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (mPalette == null) {
            int[] pixels = new int[PALETTE_WIDTH * PALETTE_HEIGHT];
            for (int y = 0; y < PALETTE_HEIGHT; y++) {
                for (int x = 0; x < PALETTE_WIDTH; x++) {
                    // Dividing by size minus one puts the last column at x 1 and the last row at y
                    // 1, so the palette reaches hue 359 and black.
                    pixels[y * PALETTE_WIDTH + x] = colorAt((float) x / (PALETTE_WIDTH - 1), (float) y / (PALETTE_HEIGHT - 1));
                }
            }
            mPalette = Bitmap.createBitmap(pixels, PALETTE_WIDTH, PALETTE_HEIGHT, Bitmap.Config.ARGB_8888);
        }
        mDst.set(0, 0, getWidth(), getHeight());
        canvas.drawBitmap(mPalette, mSrc, mDst, mPaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
            case MotionEvent.ACTION_UP:
                // A zero-size view would divide by zero; points dragged outside the view are
                // clamped by colorAt to the nearest edge.
                if (mOnColorSelectListener != null && getWidth() > 0 && getHeight() > 0) {
                    mOnColorSelectListener.onColorSelect(colorAt(event.getX() / getWidth(), event.getY() / getHeight()));
                }
                // Returning true for ACTION_DOWN keeps the move and up events coming; other
                // actions go to the default handling.
                return true;
        }
        return super.onTouchEvent(event);
    }
}
