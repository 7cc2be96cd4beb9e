/*
 * ButterKnife wiring for ShareDialog. The constructor stores cancelBtn, firstBtn, secondBtn,
 * frameView and popLayout in the dialog's fields and gives the first four a debounced listener
 * that calls the dialog's onClick. unbind clears the fields, then the listeners, then the target,
 * so it works once.
 */
package com.norbevel.wonder.base.widget;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norbevel.wonder.R;
import com.norbevel.wonder.base.widget.view.BaseImageView;
import com.norbevel.wonder.base.widget.view.BaseTextView;

public class ShareDialog_ViewBinding<T extends ShareDialog> implements Unbinder {
  protected T target;

  /**
   * Held apart from the target's fields so unbind can still remove the listeners after it has
   * nulled those fields.
   */
  private View cancelBtnView;

  private View firstBtnView;

  private View secondBtnView;

  private View frameViewView;

  @UiThread
  public ShareDialog_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.cancelBtn, "field 'cancelBtn' and method 'onClick'");
    // Casting fails with an exception if the layout's cancelBtn is not a BaseTextView; both image
    // buttons must be BaseImageViews and frameView a RelativeLayout.
    target.cancelBtn = Utils.castView(view, R.id.cancelBtn, "field 'cancelBtn'", BaseTextView.class);
    cancelBtnView = view;
    // All four listeners call the same onClick, which has to tell the buttons apart by the view it
    // receives.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.firstBtn, "field 'firstBtn' and method 'onClick'");
    target.firstBtn = Utils.castView(view, R.id.firstBtn, "field 'firstBtn'", BaseImageView.class);
    firstBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.secondBtn, "field 'secondBtn' and method 'onClick'");
    target.secondBtn = Utils.castView(view, R.id.secondBtn, "field 'secondBtn'", BaseImageView.class);
    secondBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.frameView, "field 'frameView' and method 'onClick'");
    target.frameView = Utils.castView(view, R.id.frameView, "field 'frameView'", RelativeLayout.class);
    frameViewView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // popLayout is only stored, with no click handling of its own.
    target.popLayout = Utils.findRequiredViewAsType(source, R.id.popLayout, "field 'popLayout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Guards against a second unbind, when the listener fields below would already be null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.cancelBtn = null;
    target.firstBtn = null;
    target.secondBtn = null;
    target.frameView = null;
    target.popLayout = null;

    cancelBtnView.setOnClickListener(null);
    cancelBtnView = null;
    firstBtnView.setOnClickListener(null);
    firstBtnView = null;
    secondBtnView.setOnClickListener(null);
    secondBtnView = null;
    frameViewView.setOnClickListener(null);
    frameViewView = null;

    // Cleared last so the check above catches any later call.
    this.target = null;
  }
}
