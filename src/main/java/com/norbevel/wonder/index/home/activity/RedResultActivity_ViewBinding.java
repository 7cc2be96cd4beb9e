/*
 * Wires RedResultActivity's list and button fields for ButterKnife and routes button taps to its
 * onClick. The constructor looks up both views in the given root, and unbind undoes each step,
 * including detaching the click listener. It then clears the target, so a second unbind throws
 * IllegalStateException.
 */
package com.norbevel.wonder.index.home.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norbevel.wonder.R;
import com.norbevel.wonder.base.widget.view.BaseListView;
import com.norbevel.wonder.base.widget.view.BaseTextView;

public class RedResultActivity_ViewBinding<T extends RedResultActivity> implements Unbinder {
    protected T target;
    /**
     * Kept so unbind can remove the click listener from the same view after the target's field has
     * been cleared.
     */
    private View drawBtnView;

    @UiThread
    public RedResultActivity_ViewBinding(final T target,
                                         View source) {
        this.target = target;

        target.refreshListView = Utils.findRequiredViewAsType(source, R.id.refreshListView, "field 'refreshListView'", BaseListView.class);
        View view;
        view = Utils.findRequiredView(source, R.id.drawBtn, "field 'drawBtn' and method 'onClick'");
        target.drawBtn = Utils.castView(view, R.id.drawBtn, "field 'drawBtn'", BaseTextView.class);
        drawBtnView = view;
        // ButterKnife's DebouncingOnClickListener drops repeat taps that come in quick succession.
        // target is final so this listener can call its onClick.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick();
            }
        });
    }

    @CallSuper
    @Override
    public void unbind() {
        T target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        target.refreshListView = null;
        target.drawBtn = null;

        drawBtnView.setOnClickListener(null);
        drawBtnView = null;

        this.target = null;
    }
}
