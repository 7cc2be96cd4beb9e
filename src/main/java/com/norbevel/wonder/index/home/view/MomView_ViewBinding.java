/*
 * Connects MomView to its layout. The constructor looks up each of the ten required views by id
 * and stores them in the target's fields with the expected type. It attaches debounced click
 * listeners that call onViewClicked, like and draw for the main image, the like button and the
 * draw button. unbind reverses this by clearing the fields, removing the three listeners and
 * dropping the target, so it can run only once.
 */
package com.norbevel.wonder.index.home.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norbevel.wonder.R;
import com.norbevel.wonder.base.widget.view.BaseImageView;
import com.norbevel.wonder.base.widget.view.BaseSimpleDraweeView;
import com.norbevel.wonder.base.widget.view.BaseTextView;

public class MomView_ViewBinding<T extends MomView> implements Unbinder {
    protected T target;

    /**
     * The three clickable views are kept here so unbind can still remove their listeners after the
     * target's fields are null.
     */
    private View imageIVView;
    private View likeBtnView;
    private View drawBtnView;

    @UiThread
    public MomView_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        // A view that is both a field and a click target is found once with findRequiredView and
        // then cast, so the same view gets the field and the listener. The message names both for
        // the error raised when the view is missing.
        view = Utils.findRequiredView(source, R.id.imageIV, "field 'imageIV' and method 'onViewClicked'");
        target.imageIV = Utils.castView(view, R.id.imageIV, "field 'imageIV'", BaseSimpleDraweeView.class);
        imageIVView = view;
        // DebouncingOnClickListener filters rapid repeated clicks before they reach onViewClicked.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked();
            }
        });
        target.avatarIV = Utils.findRequiredViewAsType(source, R.id.avatarIV, "field 'avatarIV'", BaseSimpleDraweeView.class);
        target.nameTV = Utils.findRequiredViewAsType(source, R.id.nameTV, "field 'nameTV'", BaseTextView.class);
        target.dateTV = Utils.findRequiredViewAsType(source, R.id.dateTV, "field 'dateTV'", BaseTextView.class);
        target.contentTV = Utils.findRequiredViewAsType(source, R.id.contentTV, "field 'contentTV'", BaseTextView.class);
        target.indicateTV = Utils.findRequiredViewAsType(source, R.id.indicateTV, "field 'indicateTV'", BaseTextView.class);
        view = Utils.findRequiredView(source, R.id.likeBtn, "field 'likeBtn' and method 'like'");
        target.likeBtn = Utils.castView(view, R.id.likeBtn, "field 'likeBtn'", BaseImageView.class);
        likeBtnView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.like();
            }
        });
        target.countTV = Utils.findRequiredViewAsType(source, R.id.countTV, "field 'countTV'", BaseTextView.class);
        target.orginIV = Utils.findRequiredViewAsType(source, R.id.orginIV, "field 'orginIV'", BaseSimpleDraweeView.class);
        view = Utils.findRequiredView(source, R.id.drawBtn, "field 'drawBtn' and method 'draw'");
        target.drawBtn = Utils.castView(view, R.id.drawBtn, "field 'drawBtn'", BaseTextView.class);
        drawBtnView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.draw();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A second call finds target null and throws IllegalStateException.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.imageIV = null;
        target.avatarIV = null;
        target.nameTV = null;
        target.dateTV = null;
        target.contentTV = null;
        target.indicateTV = null;
        target.likeBtn = null;
        target.countTV = null;
        target.orginIV = null;
        target.drawBtn = null;

        // Listeners are removed before the references are dropped, so the views no longer call
        // into the target after unbind.
        imageIVView.setOnClickListener(null);
        imageIVView = null;
        likeBtnView.setOnClickListener(null);
        likeBtnView = null;
        drawBtnView.setOnClickListener(null);
        drawBtnView = null;

        this.target = null;
    }
}
