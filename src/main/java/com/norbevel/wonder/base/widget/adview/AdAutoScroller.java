/*
 * Advances a pager by one page every 3000 ms through a Runnable posted on a main-thread handler.
 * start sets the pager and restarts the cycle, and stop removes the pending run.
 */
package com.norbevel.wonder.base.widget.adview;

import android.os.Handler;
import android.os.Looper;

import com.norbevel.wonder.base.activity.BaseActivity;
import com.norbevel.wonder.base.widget.view.HorizontalScrollViewPager;

/**
 * Moves an ad pager one page on every few seconds until stop().
 */
public class AdAutoScroller {
    private static final int INTERVAL = 3000;
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private HorizontalScrollViewPager mPager;

    private final Runnable mNext = new Runnable() {
        @Override
        public void run() {
            // Pagers with fewer than two pages are left alone, but the loop keeps reposting
            // itself.
            if (mPager != null && mPager.getAdapter() != null && mPager.getAdapter().getCount() > 1) {
                mPager.setCurrentItem(mPager.getCurrentItem() + 1);
            }
            mHandler.postDelayed(this, INTERVAL);
        }
    };

    public AdAutoScroller(BaseActivity activity) {
    }

    public void start(HorizontalScrollViewPager pager) {
        mPager = pager;
        // Removing the pending run first keeps a second start from running two loops at once.
        mHandler.removeCallbacks(mNext);
        mHandler.postDelayed(mNext, INTERVAL);
    }

    public void stop() {
        mHandler.removeCallbacks(mNext);
    }
}
