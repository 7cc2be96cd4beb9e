package com.norbevel.wonder.index.home.adapter;

import android.content.Context;

import com.norbevel.wonder.base.widget.adapter.ViewPagerAdapter;
import com.norbevel.wonder.base.widget.view.BaseView;
import com.norbevel.wonder.index.home.bean.PictureBookObj;
import com.norbevel.wonder.index.home.view.MomView;

import java.util.List;

/**
 * Pages of the picture book: the intro pages, one MomView per book and the end page.
 */
public class MomPagerAdapter extends ViewPagerAdapter<BaseView> {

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
    public int getItemPosition(Object object) {
        int index = mViews.indexOf(object);
        return index < 0 ? POSITION_NONE : index;
    }
}
