/*
 * Finds CardSwipeActivity's card stack view and two image views in source and stores them in the
 * activity's fields, then gives four buttons one click listener each, all forwarding to the
 * activity. The button views are kept here only so that unbind() can remove their listeners later.
 * A binding can be unbound once; after that target is null and every further call fails.
 */
package com.norbevel.wonder.index.card.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norbevel.wonder.R;
import com.norbevel.wonder.base.widget.view.BaseImageView;
import com.norbevel.wonder.index.card.view.SwipeFlingAdapterView;

/**
 * Binds the views of CardSwipeActivity from source and wires likeBtn, payBtn, chatBtn and drawBtn
 * to target.onClick. unbind() undoes both.
 */
public class CardSwipeActivity_ViewBinding<T extends CardSwipeActivity> implements Unbinder {
    protected T target;

    /**
     * Each button view is kept only so unbind() can remove its listener; the activity gets no
     * field for it.
     */
    private View viewLikeBtn;
    private View viewPayBtn;
    private View viewChatBtn;
    private View viewDrawBtn;

    @UiThread
    public CardSwipeActivity_ViewBinding(final T target, View source) {
        this.target = target;

        // Each lookup throws if the id is missing from source's layout or the view is not of the
        // given class, and the quoted text names the field in that error.
        target.swipeView = Utils.findRequiredViewAsType(source, R.id.swipe_view, "field 'swipeView'", SwipeFlingAdapterView.class);
        target.toggleBtn = Utils.findRequiredViewAsType(source, R.id.toggleBtn, "field 'toggleBtn'", BaseImageView.class);
        target.focusIV = Utils.findRequiredViewAsType(source, R.id.focusIV, "field 'focusIV'", BaseImageView.class);
        // The four buttons share target.onClick, which tells them apart by view id.
        View view = Utils.findRequiredView(source, R.id.likeBtn, "method 'onClick'");
        viewLikeBtn = view;
        // The debouncing listener drops a click that comes before the previous one has been
        // handled on the main thread, so a quick double tap runs onClick only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.payBtn, "method 'onClick'");
        viewPayBtn = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.chatBtn, "method 'onClick'");
        viewChatBtn = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.drawBtn, "method 'onClick'");
        viewDrawBtn = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A second unbind() call fails here, because the last step below sets target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target.swipeView = null;
        target.toggleBtn = null;
        target.focusIV = null;

        // Clearing the listeners stops the button views from holding the anonymous listeners, and
        // through them the target activity they capture.
        viewLikeBtn.setOnClickListener(null);
        viewLikeBtn = null;
        viewPayBtn.setOnClickListener(null);
        viewPayBtn = null;
        viewChatBtn.setOnClickListener(null);
        viewChatBtn = null;
        viewDrawBtn.setOnClickListener(null);
        viewDrawBtn = null;

        this.target = null;
    }
}
