package com.norbevel.wonder.index.home.helper;

import android.support.v4.view.ViewPager;

import com.rd.PageIndicatorView;

/**
 * Keeps a page indicator of count dots on the pager's page. Pages past count (such as a
 * trailing blank page) leave the last dot selected.
 */
public class IndicatorHelper extends ViewPager.SimpleOnPageChangeListener {
    private final PageIndicatorView mIndicator;
    private final int mCount;

    public IndicatorHelper(ViewPager pager, PageIndicatorView indicator, int count) {
        mIndicator = indicator;
        mCount = count;
        indicator.setCount(count);
        indicator.setSelection(pager.getCurrentItem());
        pager.addOnPageChangeListener(this);
    }

    @Override
    public void onPageSelected(int position) {
        mIndicator.setSelection(Math.min(position, mCount - 1));
    }
}
