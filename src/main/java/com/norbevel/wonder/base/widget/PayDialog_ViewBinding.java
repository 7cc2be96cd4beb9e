/*
 * Binds PayDialog to its layout for ButterKnife. The constructor finds each view in source, stores
 * payBtn, avatarIV, nameTV, priceET, descET and rollBtn in the dialog's fields, and sends clicks
 * on payBtn, rollBtn, frameView and closeBtn to the dialog's onClick. unbind reverses both steps
 * and works once per binding.
 */
package com.norbevel.wonder.base.widget;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norbevel.wonder.R;
import com.norbevel.wonder.base.widget.view.BaseImageView;
import com.norbevel.wonder.base.widget.view.BaseSimpleDraweeView;
import com.norbevel.wonder.base.widget.view.BaseTextView;

public class PayDialog_ViewBinding<T extends PayDialog> implements Unbinder {
  protected T target;

  /**
   * The clickable views are kept here, apart from the target's fields, so unbind can remove their
   * listeners; frameView and closeBtn have no field on the target at all.
   */
  private View payBtnView;

  private View rollBtnView;

  private View frameView;

  private View closeBtnView;

  @UiThread
  public PayDialog_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is missing from source and quotes the given text in the
    // message; castView then checks that the view is a BaseTextView.
    view = Utils.findRequiredView(source, R.id.payBtn, "field 'payBtn' and method 'onClick'");
    target.payBtn = Utils.castView(view, R.id.payBtn, "field 'payBtn'", BaseTextView.class);
    payBtnView = view;
    // The debouncing listener drops further clicks until the main thread runs the re-enable it
    // posts after the first one, so a quick double tap calls onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.avatarIV = Utils.findRequiredViewAsType(source, R.id.avatarIV, "field 'avatarIV'", BaseSimpleDraweeView.class);
    target.nameTV = Utils.findRequiredViewAsType(source, R.id.nameTV, "field 'nameTV'", BaseTextView.class);
    target.priceET = Utils.findRequiredViewAsType(source, R.id.priceET, "field 'priceET'", EditText.class);
    target.descET = Utils.findRequiredViewAsType(source, R.id.descET, "field 'descET'", EditText.class);
    view = Utils.findRequiredView(source, R.id.rollBtn, "field 'rollBtn' and method 'onClick'");
    target.rollBtn = Utils.castView(view, R.id.rollBtn, "field 'rollBtn'", BaseImageView.class);
    rollBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.frameView, "method 'onClick'");
    frameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.closeBtn, "method 'onClick'");
    closeBtnView = view;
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
    // A second unbind fails here instead of dereferencing view fields that were already nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.payBtn = null;
    target.avatarIV = null;
    target.nameTV = null;
    target.priceET = null;
    target.descET = null;
    target.rollBtn = null;

    payBtnView.setOnClickListener(null);
    payBtnView = null;
    rollBtnView.setOnClickListener(null);
    rollBtnView = null;
    frameView.setOnClickListener(null);
    frameView = null;
    closeBtnView.setOnClickListener(null);
    closeBtnView = null;

    this.target = null;
  }
}
