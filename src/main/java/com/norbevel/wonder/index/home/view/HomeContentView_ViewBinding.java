/*
 * Connects HomeContentView's four bound fields to views found under source and routes clicks on
 * titleRL and failureView to search and refresh. The constructor does the lookups and keeps both
 * clickable views, so unbind can detach their listeners later. unbind then clears every field and
 * the target, and a second call throws.
 */
package com.norbevel.wonder.index.home.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norbevel.wonder.R;
import com.norbevel.wonder.base.widget.view.BaseRecyclerView;
import com.norbevel.wonder.base.widget.view.FailureView;

public class HomeContentView_ViewBinding<T extends HomeContentView> implements Unbinder {
    protected T target;

    private View titleRLView;
    private View failureViewView;

    @UiThread
    public HomeContentView_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws when the id is absent, using the quoted text to name the field
        // and method. The debouncing listener below forwards clicks to target.search.
        view = Utils.findRequiredView(source, R.id.titleRL, "field 'titleRL' and method 'search'");
        target.titleRL = view;
        titleRLView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.search();
            }
        });
        target.homeLV = Utils.findRequiredViewAsType(source, R.id.homeLV, "field 'homeLV'", BaseRecyclerView.class);
        view = Utils.findRequiredView(source, R.id.failureView, "field 'failureView' and method 'refresh'");
        // castView checks that the found view is a FailureView before the field is assigned; the
        // uncast view is kept for listener removal.
        target.failureView = Utils.castView(view, R.id.failureView, "field 'failureView'", FailureView.class);
        failureViewView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.refresh();
            }
        });
        target.homeFilterViewWithoutParent = Utils.findRequiredViewAsType(source, R.id.homeFilterViewWithoutParent,
                "field 'homeFilterViewWithoutParent'", HomeFilterView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // Reads target into a local first, so a null value means unbind already ran and the
        // IllegalStateException reports that.
        T target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }

        target.titleRL = null;
        target.homeLV = null;
        target.failureView = null;
        target.homeFilterViewWithoutParent = null;
        titleRLView.setOnClickListener(null);
        titleRLView = null;
        failureViewView.setOnClickListener(null);
        failureViewView = null;
        this.target = null;
    }
}
