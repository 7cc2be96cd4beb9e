/*
 * Square drawing surface that stacks a background layer under a SignaturePad inside one container,
 * drawing with one finger and zooming and panning the container with two. dispatchTouchEvent
 * handles every event itself without calling super: one-finger events go to the pad, a second
 * finger starts drag mode, moves scale the container by the change in finger spacing within 1x to
 * 10x and shift it by the midpoint, and the final release hands the scale and translation to the
 * pad. onSizeChanged fits the image area and margins that checkingBorder clamps against.
 */
package com.github.gcacace.signaturepad.views;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.PointF;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.github.gcacace.signaturepad.manager.PathManager;
import com.github.gcacace.signaturepad.utils.FileUtil;
import com.github.gcacace.signaturepad.utils.TouchEventUtil;

import java.io.File;

public class ScaleSketchpadView extends RelativeLayout {
    //  TAG
    private final static String TAG = ScaleSketchpadView.class.getSimpleName();
    //  模式标志
    private boolean mIsRect;
    /**
     * Set by a second finger going down and cleared by UP or CANCEL; while set, moves zoom and pan
     * instead of drawing.
     */
    private boolean mIsDrag;
    //  相对边距
    private static final float BORDER = 10;
    //  图片显示相对边距
    private float mBorderX, mBorderY;
    //  所有视图容器
    private RelativeLayout mShowView;
    //  签名视图
    private SignaturePad mSketchpadView;
    //  图像背景
    private FrameLayout mBackgroundView;
    //  背景中的图像
    private ImageView mBackgroundIV;
    //  旧中心点、偏移、旧距离
    private PointF mOldPointer;
    /**
     * Finger spacing at the previous two-finger event; each move scales by the new spacing divided
     * by this.
     */
    private float mOldDistance;
    //  最大缩放、最小缩放
    private static final float MAX_SCALE = 10f;
    /**
     * The scale bounds apply to the container's scaleX and scaleY, which are always changed
     * together.
     */
    private static final float MIN_SCALE = 1f;
    /**
     * Size of the image area fitted inside the view with BORDER margins on its longer side; filled
     * in properly by onSizeChanged.
     */
    private float initImageWidth;
    private float initImageHeight;

    /**
     * Scratch buffer reused for reading the container's 3x3 transform.
     */
    private float[] mMatrixValues = new float[9];

    //  路径管理器
    private PathManager mPathManager;

    /**
     * Constructor
     */
    @SuppressLint("ClickableViewAccessibility")
    public ScaleSketchpadView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        mIsDrag = false;
        mOldPointer = null;
        mIsRect = true;
        //  路径管理器
        mPathManager = new PathManager();
        initView();
    }

    /**
     * Constructor
     */
    public ScaleSketchpadView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Constructor
     */
    public ScaleSketchpadView(Context context) {
        this(context, null, 0);
    }

    /**
     * Transfer to the lower visual
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // Stays true for POINTER_UP and unlisted actions, so this view keeps receiving the
        // gesture.
        boolean flag = true;
        // Masking removes the pointer index bits, so POINTER_DOWN and POINTER_UP match whichever
        // finger caused them.
        switch (event.getAction() & MotionEvent.ACTION_MASK) {
            //  落点
            case MotionEvent.ACTION_DOWN:
                // If the pad returns false here, the parent stops sending this view the rest of
                // the gesture.
                flag = mSketchpadView.onTouchEvent(event);
                break;
            //  松开
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
                // A normal release ends the stroke. After a pinch, the release instead commits the
                // container's scale and translation to the pad and leaves drag mode; a cancel from
                // a parent leaves drag mode the same way.
                if (!mIsDrag) {
                    flag = mSketchpadView.onTouchEvent(event);
                } else {
                    // The matrix translation already includes the shift from scaling around the
                    // pivot, unlike getX; only scaleX is passed because both axes always share one
                    // scale.
                    mShowView.getMatrix().getValues(mMatrixValues);
                    mSketchpadView.setScaleAndOffset(
                            mShowView.getScaleX(),
                            mMatrixValues[Matrix.MTRANS_X],
                            mMatrixValues[Matrix.MTRANS_Y]
                    );
                    mIsDrag = false;
                }
                break;

            case MotionEvent.ACTION_MOVE:
                // Once a second finger has touched, drag mode lasts until the final ACTION_UP or
                // a cancel.
                // Moves with only one finger left are then neither drawn nor panned.
                if (!mIsDrag) {
                    flag = mSketchpadView.onTouchEvent(event);
                } else {
                    // Three or more fingers are ignored as well.
                    if (event.getPointerCount() == 2) {
                        float scale;
                        //  计算两指之间的距离
                        float newDistance = TouchEventUtil.spacingOfTwoFinger(event);
                        //  计算放大、缩小比例
                        scale = newDistance / mOldDistance;
                        scale = checkingScale(mShowView.getScaleX(), scale);
                        mShowView.setScaleX(mShowView.getScaleX() * scale);
                        mShowView.setScaleY(mShowView.getScaleY() * scale);
                        //  移动过程
                        mOldDistance = newDistance;
                        PointF newPointer = TouchEventUtil.middleOfTwoFinger(event);
                        // Example: a midpoint moving from (200, 300) to (210, 290) moves the
                        // container 10 px right and 10 px up, before border correction.
                        mShowView.setX(mShowView.getX() + newPointer.x - mOldPointer.x);
                        mShowView.setY(mShowView.getY() + newPointer.y - mOldPointer.y);
                        mOldPointer = newPointer;
                        //  处理边界
                        checkingBorder();
                        Log.e(TAG, "mShowView.getX() = " + mShowView.getX()
                                + " mShowView.getY() = " + mShowView.getY()
                                + " mShowView.getScaleX() = " + mShowView.getScaleX()
                                + " mShowView.getScaleY() = " + mShowView.getScaleY());
                    }
                }
                break;

            case MotionEvent.ACTION_POINTER_DOWN:
                // Captures the baseline spacing and midpoint so the first MOVE in drag mode has
                // something to compare against. The first finger's stroke is dropped: it was a zoom.
                mSketchpadView.cancelStroke();
                mIsDrag = true;
                // A third finger going down also lands here and resets the baseline from the
                // current pointers.
                mOldDistance = TouchEventUtil.spacingOfTwoFinger(event);
                mOldPointer = TouchEventUtil.middleOfTwoFinger(event);
                break;

            // Lifting one finger of two changes nothing here, so drag mode and the stored spacing
            // and midpoint carry on.
            case MotionEvent.ACTION_POINTER_UP:
            default:
                break;
        }
        return flag;
    }

    public void setOnMoveListener(SignaturePad.OnMoveListener OnMoveListener) {
        this.mSketchpadView.setOnMoveListener(OnMoveListener);
    }

    /**
     * Set background
     */
    public void setBackgroundImage(View view) {
        // Each background setter hides the layer; toggleBackgroundVisibility is what shows it.
        mBackgroundView.setVisibility(View.INVISIBLE);
        // Added views accumulate alongside mBackgroundIV; nothing added earlier is removed.
        mBackgroundView.addView(view);
    }

    /**
     * Set background
     */
    public void setBackgroundImage(Bitmap bitmap) {
        mBackgroundView.setVisibility(View.INVISIBLE);
        mBackgroundIV.setImageBitmap(bitmap);
    }

    /**
     * Set background
     */
    public void setBackgroundImage(int resourceID) {
        mBackgroundView.setVisibility(View.INVISIBLE);
        mBackgroundIV.setImageResource(resourceID);
    }

    /**
     * Switch background visibility
     */
    public void toggleBackgroundVisibility() {
        // Any state other than VISIBLE, including GONE, flips to VISIBLE.
        mBackgroundView.setVisibility(mBackgroundView.getVisibility() == View.VISIBLE
                ? View.INVISIBLE : View.VISIBLE);
    }

    /**
     * Set background alpha
     */
    public void setBackgroundAlpha(float alpha) {
        // Applies to the whole layer, so added views and the image fade together.
        mBackgroundView.setAlpha(alpha);
    }

    /**
     * Set pen type
     */
    public void setPen(int penType) {
        mSketchpadView.setPenType(penType);
    }

    /**
     * Set pen width
     */
    public void setPenWidth(float width) {
        mSketchpadView.setMaxWidth(width);
        mSketchpadView.setMinWidth(width);
    }

    /**
     * Set pen color
     */
    public void setPenColor(int color) {
        mSketchpadView.setPenColor(color);
    }

    /**
     * Get pen color
     */
    public int getPenColor() {
        return mSketchpadView.getPenColor();
    }

    /**
     * Get pen width
     */
    public float getPenWidth() {
        return mSketchpadView.getMinWidth();
    }

    public void play() {
        mSketchpadView.playWithAnim();
    }

    /**
     * Clear the sketchpad
     */
    public void clear() {
        mSketchpadView.clear();
    }

    /**
     * Undo pen
     */
    public void undo() {
        mSketchpadView.undo();
    }

    /**
     * Save the signature bitmap to a file
     */
    public File getFile() {
        // The file is built from the pad's bitmap only, through FileUtil with this view's Context.
        return FileUtil.bitmap2File(getContext(), mSketchpadView.getSignatureBitmap());
    }

    /**
     * Show All
     */
    private void resetScale() {
        // Puts the container back at 1x and the origin, then gives the pad scale 1 and zero offset
        // to match.
        mShowView.setX(0);
        mShowView.setY(0);
        mShowView.setScaleX(1f);
        mShowView.setScaleY(1f);
        checkingBorder();
        mSketchpadView.setScaleAndOffset(
                mShowView.getScaleX(),
                0f,
                0f
        );
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        Log.e(TAG, "onSizeChanged");
        // initView runs in the constructor, before this view has a size, so the fitted image area
        // and the borders are worked out again here from the real size.
        if (w > h) {
            // Example: w 1000 and h 800 give an image area of 980 by 784, so mBorderX is 10 and
            // mBorderY is 8.
            initImageWidth = w - BORDER * 2;
            initImageHeight = (float) h / w * initImageWidth;
        } else {
            initImageHeight = h - BORDER * 2;
            initImageWidth = (float) w / h * initImageHeight;
        }
        mBorderX = (w - initImageWidth) / 2;
        mBorderY = (h - initImageHeight) / 2;
    }

    /**
     * Initialize master view
     */
    private void initView() {
        float width = getWidth();
        float height = getHeight();
        initImageWidth = 0;
        initImageHeight = 0;
        if (width > height) {
            initImageWidth = getWidth() - BORDER * 2;
            initImageHeight = height / width * initImageWidth;
        } else {
            initImageHeight = getHeight() - BORDER * 2;
            initImageWidth = width / height * initImageHeight;
        }
        //  初始化所有视图的容器
        mShowView = new RelativeLayout(this.getContext());
        RelativeLayout.LayoutParams showViewParams =
                new RelativeLayout.LayoutParams(
                        RelativeLayout.LayoutParams.MATCH_PARENT,
                        RelativeLayout.LayoutParams.MATCH_PARENT
                );
        //  签名视图
        mSketchpadView = new SignaturePad(this.getContext());
        RelativeLayout.LayoutParams lineViewParams =
                new RelativeLayout.LayoutParams(
                        RelativeLayout.LayoutParams.MATCH_PARENT,
                        RelativeLayout.LayoutParams.MATCH_PARENT
                );
        //  图片背景视图
        mBackgroundView = new FrameLayout(this.getContext());
        RelativeLayout.LayoutParams backgroundViewParams =
                new RelativeLayout.LayoutParams(
                        RelativeLayout.LayoutParams.MATCH_PARENT,
                        RelativeLayout.LayoutParams.MATCH_PARENT
                );
        //  背景图片
        mBackgroundIV = new ImageView(this.getContext());
        RelativeLayout.LayoutParams imageViewParams =
                new RelativeLayout.LayoutParams(
                        RelativeLayout.LayoutParams.MATCH_PARENT,
                        RelativeLayout.LayoutParams.MATCH_PARENT
                );

        // Adding the background layer before the pad stacks the pad on top; both sit in mShowView,
        // so zoom and pan move them together.
        mBackgroundView.addView(mBackgroundIV, imageViewParams);
        mShowView.addView(mBackgroundView, backgroundViewParams);
        mShowView.addView(mSketchpadView, lineViewParams);
        this.addView(mShowView, showViewParams);
        mBorderX = (this.getWidth() - initImageWidth) / 2;
        mBorderY = (this.getHeight() - initImageHeight) / 2;
    }

    /**
     * Check scale
     */
    private float checkingScale(float scale, float factor) {
        // Clamps the factor so scale times factor stays within 1 to 10. Example: scale 1.2 with
        // factor 0.5 would give 0.6, so the factor becomes 1 / 1.2 and the scale lands on exactly
        // 1. A factor of exactly 1 skips the checks.
        if ((scale <= MAX_SCALE && factor > 1) || (scale >= MIN_SCALE && factor < 1)) {
            if (scale * factor < MIN_SCALE) {
                factor = MIN_SCALE / scale;
            }
            if (scale * factor > MAX_SCALE) {
                factor = MAX_SCALE / scale;
            }
        }

        return factor;
    }

    /**
     * Check border
     */
    private void checkingBorder() {
        // Pulls the container back inside the allowed edges. At the minimum scale, or a rounding
        // below it, it is pinned to the origin instead, since there is nothing to pan.
        PointF offset = offsetBorder();
        mShowView.setX(mShowView.getX() + offset.x);
        mShowView.setY(mShowView.getY() + offset.y);
        if (mShowView.getScaleX() <= MIN_SCALE) {
            mShowView.setX(0);
            mShowView.setY(0);
        }
    }

    /**
     * Return offset when it exceeds the boundary
     */
    private PointF offsetBorder() {
        PointF offset = new PointF(0, 0);
        // At scale 1 or less the offset stays zero.
        if (mShowView.getScaleX() > 1) {
            mShowView.getMatrix().getValues(mMatrixValues);
            // The left limit for the translation is -mBorderX * (scale - 1), so more of the margin
            // may scroll off as the scale grows. Example: mBorderX 10, scale 3, translation -5
            // exceeds -20, giving offset.x -15.
            if (mMatrixValues[Matrix.MTRANS_X] > -(mBorderX * (mShowView.getScaleX() - 1))) {
                offset.x = -(mMatrixValues[Matrix.MTRANS_X] + mBorderX * (mShowView.getScaleX() - 1));
            }
            // The scaled right edge, less the same margin growth, must reach this view's width; if
            // both horizontal checks fire, this one overwrites the first.
            if ((mMatrixValues[Matrix.MTRANS_X] + mShowView.getWidth() * mShowView.getScaleX() - mBorderX * (mShowView.getScaleX() - 1)) < getWidth()) {
                offset.x = getWidth() - (mMatrixValues[Matrix.MTRANS_X] + mShowView.getWidth() * mShowView.getScaleX() - mBorderX * (mShowView.getScaleX() - 1));
            }
            // The vertical checks mirror the horizontal ones, using mBorderY and the heights.
            if (mMatrixValues[Matrix.MTRANS_Y] > -(mBorderY * (mShowView.getScaleY() - 1))) {
                System.out.println("offsetY:" + mMatrixValues[Matrix.MTRANS_Y] + " borderY:" + mBorderY + " scale:" + getScaleY() + " scaleOffset:" + (mBorderY * (getScaleY() - 1)));
                offset.y = -(mMatrixValues[Matrix.MTRANS_Y] + mBorderY * (mShowView.getScaleY() - 1));
            }
            if ((mMatrixValues[Matrix.MTRANS_Y] + mShowView.getHeight() * mShowView.getScaleY() - mBorderY * (mShowView.getScaleY() - 1)) < getHeight()) {
                offset.y = getHeight() - (mMatrixValues[Matrix.MTRANS_Y] + mShowView.getHeight() * mShowView.getScaleY() - mBorderY * (mShowView.getScaleY() - 1));
            }
        }
        return offset;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        //  正方形模式：高度取宽度
        if (mIsRect) {
            // Passing the width spec for both dimensions makes the measured height follow the
            // width.
            super.onMeasure(widthMeasureSpec, widthMeasureSpec);
        }
    }
}
