/*
 * Connects TopicFilterView to its layout. The constructor attaches debounced click listeners to
 * both tab buttons, each passing the clicked view to the target's onClick. It fills the tabSep,
 * tabTV and tabBtn arrays in the order 1, 2, so an array index matches the tab index. unbind
 * clears the arrays, removes both listeners and drops the target.
 */
package com.norbevel.wonder.index.home.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norbevel.wonder.R;
import com.norbevel.wonder.base.widget.view.BaseTextView;

public class TopicFilterView_ViewBinding<T extends TopicFilterView> implements Unbinder {
    protected T target;

    private View tabBtn1View;
    private View tabBtn2View;

    @UiThread
    public TopicFilterView_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.tabBtn1, "method 'onClick'");
        tabBtn1View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // The clicked view is passed on so that onClick can tell the tabs apart by id.
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tabBtn2, "method 'onClick'");
        tabBtn2View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.tabSep = Utils.arrayOf(
                Utils.findRequiredView(source, R.id.tabSep1, "field 'tabSep'"),
                Utils.findRequiredView(source, R.id.tabSep2, "field 'tabSep'"));
        target.tabTV = Utils.arrayOf(
                Utils.findRequiredViewAsType(source, R.id.tabTV1, "field 'tabTV'", BaseTextView.class),
                Utils.findRequiredViewAsType(source, R.id.tabTV2, "field 'tabTV'", BaseTextView.class));
        // The tab buttons are looked up a second time here to fill the tabBtn array; these same
        // views already hold the listeners set above.
        target.tabBtn = Utils.arrayOf(
                Utils.findRequiredView(source, R.id.tabBtn1, "field 'tabBtn'"),
                Utils.findRequiredView(source, R.id.tabBtn2, "field 'tabBtn'"));
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // Throws on a second unbind, when target is already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.tabSep = null;
        target.tabTV = null;
        target.tabBtn = null;

        tabBtn1View.setOnClickListener(null);
        tabBtn1View = null;
        tabBtn2View.setOnClickListener(null);
        tabBtn2View = null;

        this.target = null;
    }
}
