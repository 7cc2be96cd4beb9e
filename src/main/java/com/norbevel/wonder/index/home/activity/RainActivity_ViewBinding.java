/*
 * Connects RainActivity's annotated fields to views in the inflated layout by id, and routes
 * commit button taps to its onClick method. The constructor fills each field and installs the
 * click listener. unbind() clears them all, and a second unbind() throws because target is already
 * null.
 */
package com.norbevel.wonder.index.home.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norbevel.wonder.R;
import com.norbevel.wonder.base.widget.view.BaseEditText;
import com.norbevel.wonder.base.widget.view.BaseTextView;

public class RainActivity_ViewBinding<T extends RainActivity> implements Unbinder {
  protected T target;

  private View commitBtnView;

  @UiThread
  public RainActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.priceET = Utils.findRequiredViewAsType(source, R.id.priceET, "field 'priceET'", BaseEditText.class);
    target.sayToThemET = Utils.findRequiredViewAsType(source, R.id.sayToThemET, "field 'sayToThemET'", BaseEditText.class);
    target.sayToHimET = Utils.findRequiredViewAsType(source, R.id.sayToHimET, "field 'sayToHimET'", BaseEditText.class);
    // The commit button view is kept in commitBtnView so unbind() can remove its click listener
    // later.
    view = Utils.findRequiredView(source, R.id.commitBtn, "field 'commitBtn' and method 'onClick'");
    target.commitBtn = Utils.castView(view, R.id.commitBtn, "field 'commitBtn'", BaseTextView.class);
    commitBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
    target.countTV = Utils.findRequiredViewAsType(source, R.id.countTV, "field 'countTV'", BaseTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Guards against a repeated unbind: target is nulled at the end of the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.priceET = null;
    target.sayToThemET = null;
    target.sayToHimET = null;
    target.commitBtn = null;
    target.countTV = null;

    commitBtnView.setOnClickListener(null);
    commitBtnView = null;

    this.target = null;
  }
}
