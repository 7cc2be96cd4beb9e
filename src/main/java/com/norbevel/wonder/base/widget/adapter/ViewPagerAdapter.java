/*
 * Pages come from mViews in order. instantiateItem attaches the view at a given position to the
 * pager, and destroyItem detaches it but keeps it in the list for the next time that page is
 * shown.
 */
package com.norbevel.wonder.base.widget.adapter;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * Pager adapter over views the host has already made, one page each.
 */
public class ViewPagerAdapter<V extends View> extends PagerAdapter {
    protected List<V> mViews = new ArrayList<>();

    @Override
    public int getCount() {
        return mViews.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View view = mViews.get(position);
        // A view can have only one parent, so addView would throw while the view is still attached
        // elsewhere.
        if (view.getParent() != null) ((ViewGroup) view.getParent()).removeView(view);
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }
}
