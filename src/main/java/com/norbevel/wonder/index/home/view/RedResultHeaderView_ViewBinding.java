/*
 * Connects a RedResultHeaderView to its child views. The constructor fills the four fields from
 * the source view, and unbind clears them again, after which this binding cannot be unbound a
 * second time.
 */
package com.norbevel.wonder.index.home.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norbevel.wonder.R;
import com.norbevel.wonder.base.widget.view.BaseSimpleDraweeView;
import com.norbevel.wonder.base.widget.view.BaseTextView;

public class RedResultHeaderView_ViewBinding<T extends RedResultHeaderView> implements Unbinder {
  protected T target;

  @UiThread
  public RedResultHeaderView_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType fails at once if an id is absent or has another type, instead of
    // leaving a null field.
    target.avatarIV = Utils.findRequiredViewAsType(source, R.id.avatarIV, "field 'avatarIV'", BaseSimpleDraweeView.class);
    target.nameTV = Utils.findRequiredViewAsType(source, R.id.nameTV, "field 'nameTV'", BaseTextView.class);
    target.priceTV = Utils.findRequiredViewAsType(source, R.id.priceTV, "field 'priceTV'", BaseTextView.class);
    target.countTV = Utils.findRequiredViewAsType(source, R.id.countTV, "field 'countTV'", BaseTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second call throws, because the first one already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.avatarIV = null;
    target.nameTV = null;
    target.priceTV = null;
    target.countTV = null;
  }
}
