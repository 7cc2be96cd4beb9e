/*
 * Connects ReceiveOrderDialog to its views. The constructor casts frameView to a RelativeLayout
 * and stores it on the dialog, while drawBtn only gets a debounced click listener and no field.
 * unbind clears that field and both listeners and may only be called once.
 */
package com.norbevel.wonder.base.widget;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norbevel.wonder.R;

/**
 * ButterKnife binding for ReceiveOrderDialog: the backdrop and the draw button both go to
 * target.onClick.
 */
public class ReceiveOrderDialog_ViewBinding<T extends ReceiveOrderDialog> implements Unbinder {
  protected T target;

  private View frameViewView;

  private View drawBtnView;

  @UiThread
  public ReceiveOrderDialog_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Throws if frameView is missing from source or is no RelativeLayout; drawBtn below is
    // required as well.
    view = Utils.findRequiredView(source, R.id.frameView, "field 'frameView' and method 'onClick'");
    target.frameView = Utils.castView(view, R.id.frameView, "field 'frameView'", RelativeLayout.class);
    frameViewView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.drawBtn, "method 'onClick'");
    drawBtnView = view;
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
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.frameView = null;

    // Removing the listeners drops the inner classes that hold target, so the views no longer keep
    // the dialog reachable.
    frameViewView.setOnClickListener(null);
    frameViewView = null;
    drawBtnView.setOnClickListener(null);
    drawBtnView = null;

    this.target = null;
  }
}
