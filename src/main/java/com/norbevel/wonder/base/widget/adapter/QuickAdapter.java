/*
 * Base list adapter whose data is an in-memory list. getView gets a BaseAdapterHelper for the row,
 * recycling convertView when possible, and passes it with the item to the subclass's convert. The
 * add, addAll, remove and clear methods change the list and call notifyDataSetChanged each time.
 */
package com.norbevel.wonder.base.widget.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * ListAdapter over a list of items, each shown with one layout; subclasses fill a row in convert
 * through the BaseAdapterHelper, which keeps the row's views. Every change notifies the list.
 */
public abstract class QuickAdapter<T> extends BaseAdapter {

    protected final Context context;
    protected final int layoutResId;
    protected final List<T> data = new ArrayList<>();

    public QuickAdapter(Context context, int layoutResId) {
        this.context = context;
        this.layoutResId = layoutResId;
    }

    public Context getContext() {
        return context;
    }

    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public T getItem(int position) {
        // A position at or past the end gives null instead of throwing, so convert can receive a
        // null item; a negative position still throws.
        return position >= data.size() ? null : data.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are just positions, so they shift when items are inserted or removed.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        BaseAdapterHelper helper = BaseAdapterHelper.get(context, convertView, parent, layoutResId, position);
        convert(helper, getItem(position));
        return helper.getView();
    }

    protected abstract void convert(BaseAdapterHelper helper, T item);

    //===================================== 数据 =====================================

    public List<T> getData() {
        // The live list, not a copy; changes made through it are not announced until
        // notifyDataSetChanged is called.
        return data;
    }

    public void add(T elem) {
        data.add(elem);
        notifyDataSetChanged();
    }

    public void add(int index, T elem) {
        data.add(index, elem);
        notifyDataSetChanged();
    }

    public void addAll(List<T> elems) {
        data.addAll(elems);
        notifyDataSetChanged();
    }

    public void remove(int index) {
        data.remove(index);
        notifyDataSetChanged();
    }

    public void clear() {
        data.clear();
        notifyDataSetChanged();
    }
}
