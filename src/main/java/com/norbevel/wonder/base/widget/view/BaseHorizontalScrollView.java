/*
 * BaseHorizontalScrollView is a HorizontalScrollView that claims a touch gesture from its parent
 * and from an optional pull-to-refresh layout. It hands the gesture back when the finger moves
 * mostly vertically or lifts. It also routes horizontal overscroll through a scale factor and caps
 * the overscroll distance at MAX_SCROLL pixels.
 */
package com.norbevel.wonder.base.widget.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.HorizontalScrollView;

import com.norbevel.wonder.base.utils.EmptyUtil;
import com.norbevel.wonder.base.widget.loadmore.PtrFrameLayout;

public class BaseHorizontalScrollView extends HorizontalScrollView {
    private static final float SCROLL_RATIO = 1.0f; // 水平滑动阻尼系数
    private static final int MAX_SCROLL = 50; // 水平滑动最大距离
    /**
     * Touch-down coordinates; each ACTION_MOVE is measured against these.
     */
    private float downX = 0;
    private float downY = 0;
    /**
     * Optional refresh layout whose canRefresh flag is turned off while this view owns the
     * gesture.
     */
    private PtrFrameLayout ptrFrameLayout;

    public BaseHorizontalScrollView(Context context) {
        this(context, null);
    }

    public BaseHorizontalScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }


    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Blocks parent interception from the first touch, so a vertical parent cannot
                // steal a horizontal swipe.
                getParent().requestDisallowInterceptTouchEvent(true);
                if (!EmptyUtil.isEmpty(ptrFrameLayout))
                    ptrFrameLayout.canRefresh = false;
                downX = ev.getX();
                downY = ev.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                // Example: a move of 5 px across and 40 px down from the down point passes the
                // check (5 ≤ 20, 40 > 30), so the parent and the refresh layout get the gesture
                // back.
                float newX = ev.getX();
                float newY = ev.getY();
                // Mostly vertical movement: let the parent take over the gesture
                if (!(Math.abs(newX - downX) > 20) && Math.abs(newY - downY) > 30) {
                    getParent().requestDisallowInterceptTouchEvent(false);
                    if (!EmptyUtil.isEmpty(ptrFrameLayout))
                        ptrFrameLayout.canRefresh = true;
                }
                break;
            case MotionEvent.ACTION_UP:
                // A lift always restores parent interception and refresh, whatever the gesture
                // did.
                getParent().requestDisallowInterceptTouchEvent(false);
                if (!EmptyUtil.isEmpty(ptrFrameLayout))
                    ptrFrameLayout.canRefresh = true;
                break;
        }
        // The base class still receives every event, so the view scrolls normally.
        return super.dispatchTouchEvent(ev);
    }

    @Override
    protected boolean overScrollBy(int deltaX, int deltaY, int scrollX, int scrollY, int scrollRangeX, int scrollRangeY, int maxOverScrollX, int maxOverScrollY, boolean isTouchEvent) {
        // The scaled delta is truncated to an int.
        int newDeltaX = (int) (deltaX * SCROLL_RATIO);
        // At either edge the delta is passed through unscaled
        if (scrollX + deltaX == 0 || scrollX - scrollRangeX + deltaX == 0) {
            newDeltaX = deltaX;
        }
        // The caller's maxOverScrollX is replaced by MAX_SCROLL, so the overscroll limit here is
        // 50 px.
        return super.overScrollBy(newDeltaX, deltaY, scrollX, scrollY, scrollRangeX, scrollRangeY, MAX_SCROLL, maxOverScrollY, isTouchEvent);
    }

    public void setRefreshView(PtrFrameLayout ptrFrameLayout) {
        this.ptrFrameLayout = ptrFrameLayout;
    }
}
