/*
 * Connects BussinessView to its layout. The constructor looks up the required refreshListView in
 * the source view and stores it in the target's field. unbind clears that field and the target
 * reference.
 */
package com.norbevel.wonder.index.home.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norbevel.wonder.R;
import com.norbevel.wonder.base.widget.view.BaseListView;

public class BussinessView_ViewBinding<T extends BussinessView> implements Unbinder {
    protected T target;

    @UiThread
    public BussinessView_ViewBinding(T target, View source) {
        this.target = target;

        target.refreshListView = Utils.findRequiredViewAsType(source, R.id.refreshListView, "field 'refreshListView'", BaseListView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A second call to unbind finds target already null and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.refreshListView = null;

        this.target = null;
    }
}
