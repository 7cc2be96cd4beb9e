/*
 * Connects RedDialog's annotated fields to the views of its layout, and routes clicks on getBtn,
 * becomeBtn and frameView to onClick, become and dismiss. The constructor does every lookup at
 * once and keeps the three clicked views so unbind can detach their listeners. unbind then clears
 * the fields and the target, and it may run only once per binding.
 */
package com.norbevel.wonder.base.widget;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norbevel.wonder.R;
import com.norbevel.wonder.base.widget.view.BaseButton;
import com.norbevel.wonder.base.widget.view.BaseSimpleDraweeView;
import com.norbevel.wonder.base.widget.view.BaseTextView;

@SuppressWarnings("ConstantConditions")
public class RedDialog_ViewBinding<T extends RedDialog> implements Unbinder {
  protected T target;

  private View getBtnView;

  private View becomeBtnView;

  private View frameView;

  /**
   * Each required lookup throws an exception naming the field or method if the id is missing from
   * source, so the layout must contain all six ids.
   */
  @UiThread
  public RedDialog_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.hintTV = Utils.findRequiredViewAsType(source, R.id.hintTV, "field 'hintTV'", BaseTextView.class);
    target.avatarIV = Utils.findRequiredViewAsType(source, R.id.avatarIV, "field 'avatarIV'", BaseSimpleDraweeView.class);
    target.nameTV = Utils.findRequiredViewAsType(source, R.id.nameTV, "field 'nameTV'", BaseTextView.class);
    view = Utils.findRequiredView(source, R.id.getBtn, "field 'getBtn' and method 'onClick'");
    target.getBtn = Utils.castView(view, R.id.getBtn, "field 'getBtn'", BaseButton.class);
    getBtnView = view;
    // The debouncing listener ignores taps that follow too quickly, so a rapid double tap on
    // getBtn reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.becomeBtn, "field 'becomeBtn' and method 'become'");
    target.becomeBtn = Utils.castView(view, R.id.becomeBtn, "field 'becomeBtn'", BaseTextView.class);
    becomeBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.become();
      }
    });
    view = Utils.findRequiredView(source, R.id.frameView, "method 'dismiss'");
    frameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.dismiss();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind call fails here, because target is set to null at the end of the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.hintTV = null;
    target.avatarIV = null;
    target.nameTV = null;
    target.getBtn = null;
    target.becomeBtn = null;

    // Listeners are removed before the references are dropped, so the views no longer call into
    // the dialog after unbinding.
    getBtnView.setOnClickListener(null);
    getBtnView = null;
    becomeBtnView.setOnClickListener(null);
    becomeBtnView = null;
    frameView.setOnClickListener(null);
    frameView = null;

    this.target = null;
  }
}
