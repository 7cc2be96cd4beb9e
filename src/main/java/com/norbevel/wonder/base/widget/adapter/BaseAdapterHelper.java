/*
 * Holds one inflated row of a list adapter. get either inflates a new row or reuses the helper
 * found in a recycled view's tag and updates its position. The setters look up child views through
 * a per-row cache and return the helper for chaining. QuickAdapter asks for a helper in getView
 * and passes it to convert.
 */
package com.norbevel.wonder.base.widget.adapter;

import android.content.Context;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.norbevel.wonder.base.utils.EmptyUtil;
import com.norbevel.wonder.base.widget.view.BaseSimpleDraweeView;

/**
 * One row of a QuickAdapter: the inflated layout (kept as the row view's tag for reuse), its views
 * by id, and the row's current position.
 */
public class BaseAdapterHelper {

    /**
     * Child views by id, filled on first lookup and kept as long as the row is reused.
     */
    private final SparseArray<View> views = new SparseArray<>();
    private final View convertView;
    private int position;

    private BaseAdapterHelper(Context context, ViewGroup parent, int layoutId, int position) {
        this.position = position;
        convertView = LayoutInflater.from(context).inflate(layoutId, parent, false);
        // The tag is how get later recognises this view as a recycled row.
        convertView.setTag(this);
    }

    static BaseAdapterHelper get(Context context, View convertView, ViewGroup parent, int layoutId, int position) {
        // A null view, or one tagged with something else, gets a fresh row; only then is layoutId
        // used, so a reused row keeps the layout it was inflated with.
        if (convertView == null || !(convertView.getTag() instanceof BaseAdapterHelper)) {
            return new BaseAdapterHelper(context, parent, layoutId, position);
        }
        BaseAdapterHelper existing = (BaseAdapterHelper) convertView.getTag();
        // A reused row is bound to a new item, so its stored position must follow.
        existing.position = position;
        return existing;
    }

    public View getView() {
        return convertView;
    }

    @SuppressWarnings("unchecked")
    public <T extends View> T getView(int viewId) {
        View view = views.get(viewId);
        // A miss stores whatever findViewById returned; when that is null, the next call searches
        // again.
        if (view == null) {
            view = convertView.findViewById(viewId);
            views.put(viewId, view);
        }
        // Unchecked cast: the type is whatever the caller's variable asks for, so a wrong id
        // surfaces as a ClassCastException in the caller.
        return (T) view;
    }

    public int getPosition() {
        return position;
    }

    public BaseAdapterHelper setText(int viewId, CharSequence value) {
        TextView view = getView(viewId);
        view.setText(value);
        return this;
    }

    /**
     * Shows the text, or hides the view when the text is empty.
     */
    public BaseAdapterHelper setTextWithVisible(int viewId, String value) {
        TextView view = getView(viewId);
        view.setText(value);
        // The text is set even when empty, so an empty value clears the old text and hides the
        // view.
        view.setVisibility(EmptyUtil.isEmpty(value) ? View.GONE : View.VISIBLE);
        return this;
    }

    public BaseAdapterHelper setImageResource(int viewId, int imageResId) {
        ImageView view = getView(viewId);
        view.setImageResource(imageResId);
        return this;
    }

    public BaseAdapterHelper setBackgroundRes(int viewId, int backgroundRes) {
        View view = getView(viewId);
        view.setBackgroundResource(backgroundRes);
        return this;
    }

    public BaseAdapterHelper setImageUri(int viewId, String url) {
        BaseSimpleDraweeView view = getView(viewId);
        view.setImageURI(url);
        return this;
    }

    /**
     * Loads the image keeping its aspect ratio.
     */
    public BaseAdapterHelper setImageUriWithScale(int viewId, String url) {
        BaseSimpleDraweeView view = getView(viewId);
        view.autoScale(url);
        return this;
    }

    /**
     * Loads the image downsampled (avatars and thumbnails).
     */
    public BaseAdapterHelper resize(int viewId, String url) {
        BaseSimpleDraweeView view = getView(viewId);
        view.resize(url);
        return this;
    }

    public BaseAdapterHelper setVisible(int viewId, boolean visible) {
        View view = getView(viewId);
        // GONE, not INVISIBLE, so a hidden view takes no room in the row.
        view.setVisibility(visible ? View.VISIBLE : View.GONE);
        return this;
    }

    public BaseAdapterHelper setOnClickListener(int viewId, View.OnClickListener listener) {
        View view = getView(viewId);
        view.setOnClickListener(listener);
        return this;
    }
}
