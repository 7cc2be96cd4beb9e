/*
 * Assigns the activity's refreshListView from the view with that id, failing at bind time if the
 * view is missing or is not a BaseListView, and nulls it on unbind. Because unbind also clears
 * target, a second call throws instead of running again.
 */
package com.norbevel.wonder.index.user.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norbevel.wonder.R;
import com.norbevel.wonder.base.widget.view.BaseListView;

public class PainterRankingActivity_ViewBinding<T extends PainterRankingActivity> implements Unbinder {
    protected T target;

    @UiThread
    public PainterRankingActivity_ViewBinding(T target, View source) {
        this.target = target;

        target.refreshListView = Utils.findRequiredViewAsType(source, R.id.refreshListView, "field 'refreshListView'", BaseListView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.refreshListView = null;

        this.target = null;
    }
}
