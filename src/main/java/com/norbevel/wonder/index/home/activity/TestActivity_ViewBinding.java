/*
 * Assigns TestActivity's list view and test button container from the inflated layout, and sets
 * both to null in unbind(), which can run only once.
 */
package com.norbevel.wonder.index.home.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norbevel.wonder.R;

public class TestActivity_ViewBinding<T extends TestActivity> implements Unbinder {
    protected T target;

    @UiThread
    public TestActivity_ViewBinding(T target, View source) {
        this.target = target;

        target.listView = Utils.findRequiredViewAsType(source, R.id.listView, "field 'listView'", ListView.class);
        // testBtn is looked up as a LinearLayout, so the layout must use that class or a subclass
        // for this id, or binding throws.
        target.testBtn = Utils.findRequiredViewAsType(source, R.id.testBtn, "field 'testBtn'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.listView = null;
        target.testBtn = null;

        this.target = null;
    }
}
