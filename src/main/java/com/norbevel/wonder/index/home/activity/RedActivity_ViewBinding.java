/*
 * Binds and releases RedActivity's notifyTV in the ButterKnife pattern. The constructor finds the
 * view by id in the given root and assigns it to the target's field. unbind clears that field and
 * the target reference, so a second unbind throws IllegalStateException.
 */
package com.norbevel.wonder.index.home.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norbevel.wonder.R;
import com.norbevel.wonder.base.widget.view.BaseTextView;

public class RedActivity_ViewBinding<T extends RedActivity> implements Unbinder {
    protected T target;

    @UiThread
    public RedActivity_ViewBinding(T target,
                                   View source) {
        this.target = target;

        target.notifyTV = Utils.findRequiredViewAsType(source, R.id.notifyTV, "field 'notifyTV'", BaseTextView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        T target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        target.notifyTV = null;
        this.target = null;
    }
}
