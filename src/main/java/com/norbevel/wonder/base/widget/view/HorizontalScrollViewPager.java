/*
 * A ViewPager meant for use inside a PtrFrameLayout list. From the first touch it stops the parent
 * from intercepting and clears canRefresh, so a horizontal swipe is not taken as a pull to
 * refresh. A clearly vertical move hands both back, and lifting or cancelling restores them. Every
 * event still goes to the normal ViewPager dispatch.
 */
package com.norbevel.wonder.base.widget.view;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.norbevel.wonder.base.utils.EmptyUtil;
import com.norbevel.wonder.base.widget.loadmore.PtrFrameLayout;

/**
 * A pager inside a pull-to-refresh list: while a finger is on it the refresh is held off, unless
 * the drag turns out to be vertical (as BaseHorizontalScrollView does for scroll views).
 */
public class HorizontalScrollViewPager extends ViewPager {
    /**
     * Where the current gesture started; movement is measured from here.
     */
    private float downX = 0;
    private float downY = 0;
    private PtrFrameLayout ptrFrameLayout;

    public HorizontalScrollViewPager(Context context) {
        this(context, null);
    }

    public HorizontalScrollViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // getAction is compared unmasked, so pointer events of extra fingers match no case and go
        // straight to super.
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                getParent().requestDisallowInterceptTouchEvent(true);
                // The refresh layout is optional; without setRefreshView only the parent's
                // interception is managed.
                if (!EmptyUtil.isEmpty(ptrFrameLayout))
                    ptrFrameLayout.canRefresh = false;
                downX = ev.getX();
                downY = ev.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                // Hands back when horizontal travel is at most 20 px and vertical travel is over
                // 30 px. A move of (10, 40) from the down point releases; (25, 40) does not.
                // Nothing blocks again later in the same gesture.
                if (!(Math.abs(ev.getX() - downX) > 20) && Math.abs(ev.getY() - downY) > 30) {
                    getParent().requestDisallowInterceptTouchEvent(false);
                    if (!EmptyUtil.isEmpty(ptrFrameLayout))
                        ptrFrameLayout.canRefresh = true;
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                getParent().requestDisallowInterceptTouchEvent(false);
                if (!EmptyUtil.isEmpty(ptrFrameLayout))
                    ptrFrameLayout.canRefresh = true;
                break;
        }
        return super.dispatchTouchEvent(ev);
    }

    public void setRefreshView(PtrFrameLayout ptrFrameLayout) {
        this.ptrFrameLayout = ptrFrameLayout;
    }
}
