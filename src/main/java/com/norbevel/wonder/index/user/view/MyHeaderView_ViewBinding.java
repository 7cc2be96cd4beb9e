/*
 * Connects a MyHeaderView to the views in its layout. The constructor finds six required views by
 * id, stores them in the target's fields, and attaches click listeners to the money, like and fans
 * buttons that forward to target.onClick. unbind reverses this by detaching the listeners and
 * nulling the fields, and may be called only once per binding.
 */
package com.norbevel.wonder.index.user.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norbevel.wonder.R;
import com.norbevel.wonder.base.widget.view.BaseSimpleDraweeView;

public class MyHeaderView_ViewBinding<T extends MyHeaderView> implements Unbinder {
  /**
   * Set to null at the end of unbind, which is how a second unbind call is detected.
   */
  protected T target;

  /**
   * Kept only so unbind can detach the listener from this button later.
   */
  private View moneyBtnView;
  private View likeBtnView;
  private View fansBtnView;

  @UiThread
  public MyHeaderView_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // A missing id or a wrong view type fails here rather than at first use; the description
    // string names the field in that error.
    target.avatarIV = Utils.findRequiredViewAsType(source, R.id.avatarIV, "field 'avatarIV'", BaseSimpleDraweeView.class);
    target.nameTV = Utils.findRequiredViewAsType(source, R.id.nameTV, "field 'nameTV'", TextView.class);
    target.infoTV = Utils.findRequiredViewAsType(source, R.id.infoTV, "field 'infoTV'", TextView.class);
    target.moneyTV = Utils.findRequiredViewAsType(source, R.id.moneyTV, "field 'moneyTV'", TextView.class);
    target.focusTV = Utils.findRequiredViewAsType(source, R.id.focusTV, "field 'focusTV'", TextView.class);
    target.fansTV = Utils.findRequiredViewAsType(source, R.id.fansTV, "field 'fansTV'", TextView.class);
    view = Utils.findRequiredView(source, R.id.moneyBtn, "method 'onClick'");
    moneyBtnView = view;
    // The debouncing listener drops rapid repeat clicks before they reach onClick, so a double tap
    // does not open the page twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.likeBtn, "method 'onClick'");
    likeBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.fansBtn, "method 'onClick'");
    fansBtnView = view;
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
    // A second call throws, because the first call clears target as its last step.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.avatarIV = null;
    target.nameTV = null;
    target.infoTV = null;
    target.moneyTV = null;
    target.focusTV = null;
    target.fansTV = null;

    // Removing the listeners drops the anonymous classes that hold the target, so the buttons can
    // no longer call into the view.
    moneyBtnView.setOnClickListener(null);
    moneyBtnView = null;
    likeBtnView.setOnClickListener(null);
    likeBtnView = null;
    fansBtnView.setOnClickListener(null);
    fansBtnView = null;

    this.target = null;
  }
}
