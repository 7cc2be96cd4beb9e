/*
 * Wraps a root view and sets text, visibility and images on its children, found by id. Each call
 * looks the child up again with findViewById, so the root must be set, through the constructor or
 * the public view field, before any call.
 */
package com.norbevel.wonder.base.widget;

import android.text.Spanned;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.norbevel.wonder.base.utils.EmptyUtil;
import com.norbevel.wonder.base.utils.FrescoUtil;
import com.norbevel.wonder.base.widget.view.BaseSimpleDraweeView;

public class ViewHelper {
    public View view;

    public ViewHelper() {
    }

    public ViewHelper(View view) {
        this.view = view;
    }

    /**
     * View显示隐藏
     */
    public void setVisible(int viewId, boolean visible) {
        View view = retrieveView(viewId);
        view.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    /**
     * A null value leaves the current text in place, while an empty string clears it.
     */
    public void setText(int viewId, String value) {
        if (value != null) {
            TextView view = retrieveView(viewId);
            view.setText(value);
        }
    }

    /**
     * Shows the view for non-empty text but never hides it; empty text is set with the visibility
     * unchanged.
     */
    public void setTextWithVisible(int viewId, String value) {
        if (value != null) {
            TextView view = retrieveView(viewId);
            if (!EmptyUtil.isEmpty(value)) {
                view.setVisibility(View.VISIBLE);
            }
            view.setText(value);
        }
    }

    public void setText(int viewId, Spanned value) {
        if (value != null) {
            TextView view = retrieveView(viewId);
            view.setText(value);
        }
    }

    public void setImageResource(int viewId, int imageResId) {
        ImageView view = retrieveView(viewId);
        view.setImageResource(imageResId);
    }

    /**
     * 设置图片Uri
     */
    public void setImageUri(int viewId, String uri) {
        if (!EmptyUtil.isEmpty(uri)) {
            // The child must be a BaseSimpleDraweeView; any other type fails with a
            // ClassCastException here.
            BaseSimpleDraweeView view = retrieveView(viewId);
            view.setImageURI(uri);
        }
    }

    /**
     * 设置view大小
     */
    public void resize(int viewId, String uri) {
        if (!EmptyUtil.isEmpty(uri)) {
            BaseSimpleDraweeView view = retrieveView(viewId);
            // Passes the URI to FrescoUtil together with a fixed target size of 200 by 200.
            FrescoUtil.resize(view, uri, 200.0F, 200.0F);
        }
    }

    /**
     * 获取View
     */
    public <T extends View> T getView(int viewId) {
        return retrieveView(viewId);
    }

    /**
     * The result type is inferred from the caller, so a type mismatch only fails where the value
     * is assigned.
     */
    private <T extends View> T retrieveView(int viewId) {
        return view.findViewById(viewId);
    }
}
