/*
 * Shows a photo scaled to fit that the user can drag. Once a mostly vertical move passes the touch
 * slop, the view follows the finger and shrinks; on release it either reports an exit or springs
 * back. A GestureDetector sees every event first and turns single taps and long presses into
 * OnTapListener calls, so taps still work when no drag starts. The down point, the translation and
 * the dragging flag live in fields that each ACTION_DOWN resets.
 */
package com.norbevel.wonder.base.widget.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

import com.facebook.drawee.drawable.ScalingUtils;

/**
 * A full-screen photo that follows a vertical drag (shrinking as it goes) and reports a drag far
 * enough away as an exit; a single tap is reported as a tap. A shorter drag springs back.
 */
public class DragPhotoView extends BaseSimpleDraweeView {

    /**
     * Vertical travel in pixels that a released drag must exceed to count as an exit.
     */
    private static final float MAX_EXIT_Y = 300f;
    /**
     * Floor for the shrink, so a long drag never makes the photo smaller than half size.
     */
    private static final float MIN_SCALE = 0.5f;

    private final int mTouchSlop;
    private final GestureDetector mGestureDetector;
    private float mDownX;
    private float mDownY;
    private float mTranslateX;
    private float mTranslateY;
    private boolean mDragging;

    private OnExitListener mExitListener;
    private OnTapListener mTapListener;

    public DragPhotoView(Context context) {
        this(context, null);
    }

    public DragPhotoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        getHierarchy().setActualImageScaleType(ScalingUtils.ScaleType.FIT_CENTER);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        mGestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                if (mTapListener != null) {
                    mTapListener.onTap(DragPhotoView.this);
                }
                return true;
            }

            @Override
            public void onLongPress(MotionEvent e) {
                if (mTapListener != null) {
                    mTapListener.onLongTap(DragPhotoView.this);
                }
            }
        });
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The detector is fed before the switch so it sees the same events that drive dragging.
        mGestureDetector.onTouchEvent(event);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownX = event.getX();
                mDownY = event.getY();
                mDragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                float dx = event.getX() - mDownX;
                float dy = event.getY() - mDownY;
                // A drag starts only when vertical travel passes the slop and beats horizontal
                // travel. The parent is then told not to intercept, so an enclosing pager cannot
                // take over; from then on horizontal movement is followed too.
                if (!mDragging && Math.abs(dy) > mTouchSlop && Math.abs(dy) > Math.abs(dx)) {
                    mDragging = true;
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                if (mDragging) {
                    mTranslateX = dx;
                    mTranslateY = dy;
                    // Scale falls linearly with vertical distance over the view height. For
                    // example, 200 px on an 800 px view gives 0.75, and 400 px gives 0.5; anything
                    // further is held at 0.5.
                    float scale = Math.max(MIN_SCALE, 1 - Math.abs(dy) / getHeight());
                    setTranslationX(mTranslateX);
                    setTranslationY(mTranslateY);
                    setScaleX(scale);
                    setScaleY(scale);
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // An exit leaves the view translated and scaled where it is, so the listener must
                // finish or close it. Otherwise a short drag, no drag, or no listener restores the
                // resting position. The current scales are passed as the w and h arguments.
                if (mDragging && Math.abs(mTranslateY) > MAX_EXIT_Y && mExitListener != null) {
                    mExitListener.onExit(this, mTranslateX, mTranslateY, getScaleX(), getScaleY());
                } else {
                    setTranslationX(0);
                    setTranslationY(0);
                    setScaleX(1);
                    setScaleY(1);
                }
                mDragging = false;
                // Interception is handed back to the parent at the end of every gesture, dragged
                // or not.
                getParent().requestDisallowInterceptTouchEvent(false);
                break;
        }
        // Always true, so this view keeps receiving the rest of every gesture it is touched in.
        return true;
    }

    public void setOnExitListener(OnExitListener listener) {
        mExitListener = listener;
    }

    public void setOnTapListener(OnTapListener listener) {
        mTapListener = listener;
    }

    public interface OnExitListener {
        void onExit(DragPhotoView view, float translateX, float translateY, float w, float h);
    }

    public interface OnTapListener {
        void onTap(DragPhotoView view);

        /**
         * An empty default lets listeners implement only onTap.
         */
        default void onLongTap(DragPhotoView view) {
        }
    }
}
