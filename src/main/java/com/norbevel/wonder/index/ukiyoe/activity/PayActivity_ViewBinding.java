/*
 * Binds PayActivity's refreshListView field to the view with id refreshListView under source, and
 * nulls it again on unbind. findRequiredViewAsType throws if that view is absent or is not a
 * BaseListView.
 */
package com.norbevel.wonder.index.ukiyoe.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norbevel.wonder.R;
import com.norbevel.wonder.base.widget.view.BaseListView;

public class PayActivity_ViewBinding<T extends PayActivity> implements Unbinder {
  protected T target;

  @UiThread
  public PayActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.refreshListView = Utils.findRequiredViewAsType(source, R.id.refreshListView, "field 'refreshListView'", BaseListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // target is nulled at the end of the first unbind, so calling unbind a second time throws
    // here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.refreshListView = null;

    this.target = null;
  }
}
