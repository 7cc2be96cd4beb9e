package com.norbevel.wonder.index.user.adapter;

import android.content.Context;
import android.view.View;

import com.norbevel.wonder.base.widget.adapter.ViewPagerAdapter;

import java.util.List;

/**
 * Pages of the guide: one prepared view each.
 */
public class GuideAdapter extends ViewPagerAdapter<View> {

    public GuideAdapter(Context context) {
    }

    public void setViews(List<View> views) {
        mViews = views;
    }
}
