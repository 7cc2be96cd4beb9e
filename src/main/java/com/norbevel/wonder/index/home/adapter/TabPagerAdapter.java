package com.norbevel.wonder.index.home.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import com.norbevel.wonder.base.widget.view.BaseView;

import java.util.ArrayList;
import java.util.List;

/**
 * Pager adapter over tab pages that are BaseViews created once by the host.
 */
public class TabPagerAdapter extends PagerAdapter {

    private List<BaseView> mViews = new ArrayList<>();

    public TabPagerAdapter(Context context) {
    }

    public void setData(List<BaseView> views) {
        mViews = views;
        notifyDataSetChanged();
    }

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
        if (view.getParent() != null) ((ViewGroup) view.getParent()).removeView(view);
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }
}
