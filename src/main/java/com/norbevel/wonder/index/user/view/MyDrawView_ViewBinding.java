/*
 * Assigns MyDrawView's bound fields from the source hierarchy, throwing if a required view is
 * missing or has the wrong type. No click listeners are attached, so unbind only has to null the
 * fields and drop target.
 */
package com.norbevel.wonder.index.user.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norbevel.wonder.R;
import com.norbevel.wonder.base.widget.view.ScrollViewPager;

public class MyDrawView_ViewBinding<T extends MyDrawView> implements Unbinder {
    protected T target;

    @UiThread
    public MyDrawView_ViewBinding(T target, View source) {
        this.target = target;

        target.bodyView = Utils.findRequiredViewAsType(source, R.id.bodyView, "field 'bodyView'", ScrollViewPager.class);
        target.tabGroupView = Utils.findRequiredViewAsType(source, R.id.tabGroupView, "field 'tabGroupView'", RadioGroup.class);
        target.tabSep1 = Utils.findRequiredView(source, R.id.tabSep1, "field 'tabSep1'");
        target.tabSep2 = Utils.findRequiredView(source, R.id.tabSep2, "field 'tabSep2'");
        // The array order, tabBtn1 then tabBtn2, fixes the indices that selectTab uses.
        target.tabBtns = Utils.arrayOf(
                Utils.findRequiredViewAsType(source, R.id.tabBtn1, "field 'tabBtns'", RadioButton.class),
                Utils.findRequiredViewAsType(source, R.id.tabBtn2, "field 'tabBtns'", RadioButton.class));
    }

    @CallSuper
    @Override
    public void unbind() {
        T target = this.target;
        // target is nulled at the end of unbind, so a second call fails here instead of silently
        // clearing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.bodyView = null;
        target.tabGroupView = null;
        target.tabSep1 = null;
        target.tabSep2 = null;
        target.tabBtns = null;

        this.target = null;
    }
}
