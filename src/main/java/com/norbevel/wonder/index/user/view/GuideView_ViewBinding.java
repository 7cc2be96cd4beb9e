/*
 * Assigns GuideView's bound fields from views found in the source hierarchy and routes jump-button
 * clicks to onViewClicked. Each lookup throws if the required view is missing or has the wrong
 * type. unbind clears every field and the click listener, then drops target, so a second call
 * throws IllegalStateException.
 */
package com.norbevel.wonder.index.user.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rd.PageIndicatorView;
import com.norbevel.wonder.R;

public class GuideView_ViewBinding<T extends GuideView> implements Unbinder {
    protected T target;

    /**
     * Keeps the jump button so unbind can remove its click listener after target.jumpBtn is
     * cleared.
     */
    private View jumpView;

    @UiThread
    public GuideView_ViewBinding(final T target, View source) {
        this.target = target;

        target.previewVP = Utils.findRequiredViewAsType(source, R.id.previewVP, "field 'previewVP'", ViewPager.class);
        target.pageIndicatorView = Utils.findRequiredViewAsType(source, R.id.pageIndicatorView, "field 'pageIndicatorView'", PageIndicatorView.class);
        View view;
        // A single lookup serves both the jumpBtn field and the click handler.
        view = Utils.findRequiredView(source, R.id.jumpBtn, "field 'jumpBtn' and method 'onViewClicked'");
        target.jumpBtn = Utils.castView(view, R.id.jumpBtn, "field 'jumpBtn'", ImageView.class);
        jumpView = view;
        // The debouncing listener drops clicks that arrive in quick succession, so a fast double
        // tap does not call onViewClicked twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked();
            }
        });
    }

    @CallSuper
    @Override
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.previewVP = null;
        target.pageIndicatorView = null;
        target.jumpBtn = null;

        jumpView.setOnClickListener(null);
        jumpView = null;

        this.target = null;
    }
}
