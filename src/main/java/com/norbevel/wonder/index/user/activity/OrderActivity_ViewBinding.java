/*
 * Fills the titleTV and body fields of an OrderActivity from views under source, and clears them
 * on unbind. findRequiredViewAsType throws if an id has no view or the view has another type, so a
 * layout without titleTV or bodyView fails at bind time. unbind nulls both fields and the target,
 * and calling it twice throws IllegalStateException.
 */
package com.norbevel.wonder.index.user.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norbevel.wonder.R;
import com.norbevel.wonder.base.widget.view.BaseTextView;

public class OrderActivity_ViewBinding<T extends OrderActivity> implements Unbinder {
    protected T target;

    @UiThread
    public OrderActivity_ViewBinding(T target, View source) {
        this.target = target;

        target.titleTV = Utils.findRequiredViewAsType(source, R.id.titleTV, "field 'titleTV'", BaseTextView.class);
        target.body = Utils.findRequiredViewAsType(source, R.id.bodyView, "field 'body'", FrameLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.titleTV = null;
        target.body = null;

        this.target = null;
    }
}
