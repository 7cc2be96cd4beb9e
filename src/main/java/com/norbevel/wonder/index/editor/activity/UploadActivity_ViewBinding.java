/*
 * Connects UploadActivity's views to its fields and click handler, and undoes that connection. The
 * constructor looks up each view by id in source and fails if a required one is missing or of the
 * wrong type. Clicks on productIV and uploadBtn are sent to target.onClick. unbind clears the
 * fields and listeners and then the target, so a second unbind throws.
 */
package com.norbevel.wonder.index.editor.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norbevel.wonder.R;
import com.norbevel.wonder.base.widget.view.BaseEditText;
import com.norbevel.wonder.base.widget.view.BaseSimpleDraweeView;
import com.norbevel.wonder.base.widget.view.BaseTextView;

public class UploadActivity_ViewBinding<T extends UploadActivity> implements Unbinder {
  protected T target;

  /**
   * The clickable views are kept here so that unbind can remove their listeners after the target's
   * fields are nulled.
   */
  private View productIVView;

  private View uploadBtnView;

  @UiThread
  public UploadActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.productIV, "field 'productIV' and method 'onClick'");
    target.productIV = Utils.castView(view, R.id.productIV, "field 'productIV'", BaseSimpleDraweeView.class);
    productIVView = view;
    // DebouncingOnClickListener filters out taps that arrive in quick succession before calling
    // onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.uploadBtn, "field 'uploadBtn' and method 'onClick'");
    target.uploadBtn = Utils.castView(view, R.id.uploadBtn, "field 'uploadBtn'", BaseTextView.class);
    uploadBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.titleTV = Utils.findRequiredViewAsType(source, R.id.titleTV, "field 'titleTV'", BaseTextView.class);
    target.originTV = Utils.findRequiredViewAsType(source, R.id.originTV, "field 'originTV'", BaseSimpleDraweeView.class);
    target.commentET = Utils.findRequiredViewAsType(source, R.id.commentET, "field 'commentET'", BaseEditText.class);
    target.tempView = Utils.findRequiredViewAsType(source, R.id.tempView, "field 'tempView'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.productIV = null;
    target.uploadBtn = null;
    target.titleTV = null;
    target.originTV = null;
    target.commentET = null;
    target.tempView = null;

    // Removing the listeners drops their references to target, so the views no longer hold the
    // activity.
    productIVView.setOnClickListener(null);
    productIVView = null;
    uploadBtnView.setOnClickListener(null);
    uploadBtnView = null;

    this.target = null;
  }
}
