/*
 * Wires a CompleteTabView to its layout. It finds the three tab buttons and sends their clicks to
 * target.onClick through debouncing listeners, then fills tabSep and tabTV with views 1 to 3 in
 * order. unbind undoes all of this and may run only once.
 */
package com.norbevel.wonder.index.user.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norbevel.wonder.R;
import com.norbevel.wonder.base.widget.view.BaseTextView;

public class CompleteTabView_ViewBinding<T extends CompleteTabView> implements Unbinder {
    protected T target;
    /**
     * Button views are kept only so unbind can detach their click listeners.
     */
    private View tabBtn1View;
    private View tabBtn2View;
    private View tabBtn3View;

    @UiThread
    public CompleteTabView_ViewBinding(T target, View source) {
        this.target = target;
        View view;
        // findRequiredView throws if the id is missing from source. The quoted text names the
        // member for that error message.
        view = Utils.findRequiredView(source, R.id.tabBtn1, "method 'onClick'");
        this.tabBtn1View = view;
        // DebouncingOnClickListener drops a second click that arrives while a click is being
        // handled, then passes the view on so onClick can switch on its id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tabBtn2, "method 'onClick'");
        this.tabBtn2View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tabBtn3, "method 'onClick'");
        this.tabBtn3View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // Array order sets the index used by switchStatus and onClick: tabSep1 is 0, tabSep2 is 1
        // and tabSep3 is 2.
        target.tabSep = Utils.arrayOf(
                Utils.findRequiredView(source, R.id.tabSep1, "field 'tabSep'"),
                Utils.findRequiredView(source, R.id.tabSep2, "field 'tabSep'"),
                Utils.findRequiredView(source, R.id.tabSep3, "field 'tabSep'"));
        // Each view is cast to BaseTextView and checked, so a view of another type fails here
        // rather than at setTextColor.
        target.tabTV = Utils.arrayOf(
                Utils.findRequiredViewAsType(source, R.id.tabTV1, "field 'tabTV'", BaseTextView.class),
                Utils.findRequiredViewAsType(source, R.id.tabTV2, "field 'tabTV'", BaseTextView.class),
                Utils.findRequiredViewAsType(source, R.id.tabTV3, "field 'tabTV'", BaseTextView.class));
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A second unbind throws, because target is cleared on the first.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Fields are cleared and listeners detached before target is dropped, so no click can
        // reach a target whose views are gone.
        target.tabSep = null;
        target.tabTV = null;
        this.tabBtn1View.setOnClickListener(null);
        this.tabBtn1View = null;
        this.tabBtn2View.setOnClickListener(null);
        this.tabBtn2View = null;
        this.tabBtn3View.setOnClickListener(null);
        this.tabBtn3View = null;
        this.target = null;
    }
}
