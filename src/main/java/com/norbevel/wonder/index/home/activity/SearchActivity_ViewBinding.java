/*
 * Wires SearchActivity's tab view and search box. The constructor must run on the UI thread with
 * the inflated layout as source, and each binding supports only one unbind().
 */
package com.norbevel.wonder.index.home.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norbevel.wonder.R;
import com.norbevel.wonder.base.widget.tabview.TabView;
import com.norbevel.wonder.base.widget.view.BaseEditText;

/**
 * Assigns tabView and searchET from the layout and clears them again on unbind.
 */
public class SearchActivity_ViewBinding<T extends SearchActivity> implements Unbinder {
    protected T target;

    @UiThread
    public SearchActivity_ViewBinding(T target, View source) {
        this.target = target;

        // Fails with an exception that names the field if either view is absent or is of a
        // different class.
        target.tabView = Utils.findRequiredViewAsType(source, R.id.tabView, "field 'tabView'", TabView.class);
        target.searchET = Utils.findRequiredViewAsType(source, R.id.searchET, "field 'searchET'", BaseEditText.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        T target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        target.tabView = null;
        target.searchET = null;
        // Once target is dropped, any further unbind() throws at the null check above.
        this.target = null;
    }
}
