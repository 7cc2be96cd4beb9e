package com.norbevel.wonder.index.home.adapter;

import android.content.Context;

import com.norbevel.wonder.base.widget.adapter.ViewPagerAdapter;
import com.norbevel.wonder.base.widget.view.BaseView;

import java.util.List;

/**
 * Pager adapter over tab pages that are BaseViews created once by the host.
 */
public class TabPagerAdapter extends ViewPagerAdapter<BaseView> {

    public TabPagerAdapter(Context context) {
    }

    public void setData(List<BaseView> views) {
        mViews = views;
        notifyDataSetChanged();
    }
}
