package com.norbevel.wonder.index.home.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import com.norbevel.wonder.base.widget.view.BaseView;
import com.norbevel.wonder.index.home.bean.PictureBookObj;
import com.norbevel.wonder.index.home.view.MomView;

import java.util.ArrayList;
import java.util.List;

/**
 * Pages of the picture book: the intro pages, one MomView per book and the end page.
 */
public class MomPagerAdapter extends PagerAdapter {
    private List<BaseView> mViews = new ArrayList<>();

    public MomPagerAdapter(Context context) {
    }

    public void setViews(List<BaseView> views) {
        mViews = views;
        notifyDataSetChanged();
    }

    /**
     * More book pages go in before the end page, which stays last.
     */
    public void addViews(List<BaseView> views) {
        mViews.addAll(mViews.isEmpty() ? 0 : mViews.size() - 1, views);
        notifyDataSetChanged();
    }

    public int getPageCount() {
        return mViews.size();
    }

    /**
     * The book shown on a page, or null for the intro and end pages.
     */
    public PictureBookObj getBook(int position) {
        if (position < 0 || position >= mViews.size() || !(mViews.get(position) instanceof MomView)) {
            return null;
        }
        return ((MomView) mViews.get(position)).getItem();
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
    public int getItemPosition(Object object) {
        int index = mViews.indexOf(object);
        return index < 0 ? POSITION_NONE : index;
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
