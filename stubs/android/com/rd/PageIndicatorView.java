/*
 * STAND-IN for the page-indicator library's PageIndicatorView (not served by any registry; written
 * from the app's calls, see README): a row of count dots, the selected one in the selected colour.
 */
package com.rd;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

public class PageIndicatorView extends View {
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int mCount;
    private int mSelection;
    private int mSelectedColor = 0xFFFFFFFF;
    private int mUnselectedColor = 0x66FFFFFF;
    private float mStrokeWidth;

    public PageIndicatorView(Context context) {
        this(context, null);
    }

    public PageIndicatorView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setCount(int count) {
        mCount = count;
        requestLayout();
        invalidate();
    }

    public int getCount() {
        return mCount;
    }

    public void setSelection(int selection) {
        mSelection = selection;
        invalidate();
    }

    public void setSelectedColor(int color) {
        mSelectedColor = color;
        invalidate();
    }

    public void setUnselectedColor(int color) {
        mUnselectedColor = color;
        invalidate();
    }

    /** The stroke width, in dp, of the unselected dots' outline. */
    public void setStrokeWidth(float dp) {
        mStrokeWidth = dp * getResources().getDisplayMetrics().density;
        invalidate();
    }

    /**
     * The radius here is fixed at 4 dp, while the public view lets it be set with setRadius; each
     * dot takes four radii of width, so three dots at xhdpi (density 2) measure 3 × 8 × 4 = 96 px.
     */
    private float radius() {
        return 4 * getResources().getDisplayMetrics().density;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int w = (int) (mCount * radius() * 4);
        int h = (int) (radius() * 2 + mStrokeWidth * 2);
        setMeasuredDimension(resolveSize(w, widthMeasureSpec), resolveSize(h, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float r = radius();
        float start = (getWidth() - mCount * r * 4) / 2 + r * 2;
        for (int i = 0; i < mCount; i++) {
            boolean selected = i == mSelection;
            mPaint.setColor(selected ? mSelectedColor : mUnselectedColor);
            mPaint.setStyle(selected ? Paint.Style.FILL : Paint.Style.STROKE);
            mPaint.setStrokeWidth(mStrokeWidth);
            canvas.drawCircle(start + i * r * 4, getHeight() / 2f, r, mPaint);
        }
    }
}
