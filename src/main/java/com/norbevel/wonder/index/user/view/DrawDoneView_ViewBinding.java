/*
 * Wires DrawDoneView to its layout. It binds the list and the register panel with type checks, and
 * routes taps on registerBtn to target.register through a debouncing listener. unbind clears these
 * and may run only once.
 */
package com.norbevel.wonder.index.user.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norbevel.wonder.R;
import com.norbevel.wonder.base.widget.RefreshRecyclerView;

public class DrawDoneView_ViewBinding<T extends DrawDoneView> implements Unbinder {
    protected T target;
    private View registerBtnView;

    @UiThread
    public DrawDoneView_ViewBinding(T target, View source) {
        this.target = target;
        // findRequiredViewAsType throws if the id is missing or the view is not a
        // RefreshRecyclerView.
        target.refreshListView = Utils.findRequiredViewAsType(source, R.id.refreshListView, "field 'refreshListView'", RefreshRecyclerView.class);
        target.registerView = Utils.findRequiredViewAsType(source, R.id.registerView, "field 'registerView'", LinearLayout.class);
        View view;
        view = Utils.findRequiredView(source, R.id.registerBtn, "method 'register'");
        // Kept so unbind can detach the click listener.
        registerBtnView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.register();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A second unbind throws, because target is cleared on the first.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        target.refreshListView = null;
        target.registerView = null;
        registerBtnView.setOnClickListener(null);
        registerBtnView = null;
        this.target = null;
    }
}
