package com.norbevel.wonder.base.widget.viewpager;

/**
 * Adapter for the app's ViewPager: the support library PagerAdapter.
 */
public abstract class PagerAdapter extends android.support.v4.view.PagerAdapter {
}
