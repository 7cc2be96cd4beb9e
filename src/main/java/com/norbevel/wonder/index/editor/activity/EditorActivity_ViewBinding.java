/*
 * Binds EditorActivity's views: the constructor looks up each view by id in the source view, casts
 * it, stores it in the matching field of the target, and sends clicks on productIV and uploadBtn
 * to target.onClick. unbind reverses this by clearing the fields and listeners, and it works only
 * once.
 */
package com.norbevel.wonder.index.editor.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zhy.view.flowlayout.TagFlowLayout;
import com.norbevel.wonder.R;
import com.norbevel.wonder.base.widget.view.BaseEditText;
import com.norbevel.wonder.base.widget.view.BaseImageView;
import com.norbevel.wonder.base.widget.view.BaseSimpleDraweeView;
import com.norbevel.wonder.base.widget.view.BaseTextView;

public class EditorActivity_ViewBinding<T extends EditorActivity> implements Unbinder {
  protected T target;

  /**
   * Views that received click listeners are kept so unbind can remove those listeners.
   */
  private View productIVView;

  private View uploadBtnView;

  @UiThread
  public EditorActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Throws if the id is missing from the layout; the description string names the field and
    // method in that error.
    view = Utils.findRequiredView(source, R.id.productIV, "field 'productIV' and method 'onClick'");
    target.productIV = Utils.castView(view, R.id.productIV, "field 'productIV'", BaseSimpleDraweeView.class);
    productIVView = view;
    // ButterKnife's debouncing listener ignores taps that come in quick succession, so one tap
    // does not run onClick twice.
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
    // Views without click handlers are looked up and cast in one step.
    target.titleTV = Utils.findRequiredViewAsType(source, R.id.titleTV, "field 'titleTV'", BaseTextView.class);
    target.originTV = Utils.findRequiredViewAsType(source, R.id.originTV, "field 'originTV'", BaseSimpleDraweeView.class);
    target.commentET = Utils.findRequiredViewAsType(source, R.id.commentET, "field 'commentET'", BaseEditText.class);
    target.labelView = Utils.findRequiredViewAsType(source, R.id.labelView, "field 'labelView'", TagFlowLayout.class);
    target.nameTV = Utils.findRequiredViewAsType(source, R.id.nameTV, "field 'nameTV'", BaseTextView.class);
    target.sexIV = Utils.findRequiredViewAsType(source, R.id.sexIV, "field 'sexIV'", BaseImageView.class);
    target.levelTV = Utils.findRequiredViewAsType(source, R.id.levelTV, "field 'levelTV'", BaseTextView.class);
    target.collegeTV = Utils.findRequiredViewAsType(source, R.id.collegeTV, "field 'collegeTV'", BaseTextView.class);
    target.labelTV = Utils.findRequiredViewAsType(source, R.id.labelTV, "field 'labelTV'", BaseTextView.class);
    target.avatarIV = Utils.findRequiredViewAsType(source, R.id.avatarIV, "field 'avatarIV'", BaseSimpleDraweeView.class);
    target.phoneET = Utils.findRequiredViewAsType(source, R.id.phoneET, "field 'phoneET'", BaseEditText.class);
    target.payTV = Utils.findRequiredViewAsType(source, R.id.payTV, "field 'payTV'", BaseTextView.class);
    target.infoRL = Utils.findRequiredViewAsType(source, R.id.infoRL, "field 'infoRL'", RelativeLayout.class);
    target.tempView = Utils.findRequiredViewAsType(source, R.id.tempView, "field 'tempView'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // target is set to null at the end of the first unbind, so a second call fails here instead of
    // touching cleared views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.productIV = null;
    target.uploadBtn = null;
    target.titleTV = null;
    target.originTV = null;
    target.commentET = null;
    target.labelView = null;
    target.nameTV = null;
    target.sexIV = null;
    target.levelTV = null;
    target.collegeTV = null;
    target.labelTV = null;
    target.avatarIV = null;
    target.phoneET = null;
    target.payTV = null;
    target.infoRL = null;
    target.tempView = null;

    // Removing the listeners stops these views from keeping a reference to the activity through
    // the click callbacks.
    productIVView.setOnClickListener(null);
    productIVView = null;
    uploadBtnView.setOnClickListener(null);
    uploadBtnView = null;

    this.target = null;
  }
}
