/*
 * Looks up refreshListView by id in the source view, requires it to be a BaseListView, and stores
 * it on the target. unbind nulls that field and then the target, so a second unbind throws
 * IllegalStateException.
 */
package com.norbevel.wonder.index.home.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norbevel.wonder.R;
import com.norbevel.wonder.base.widget.view.BaseListView;

public class RainWithoutGetActivity_ViewBinding<T extends RainWithoutGetActivity> implements Unbinder {
  protected T target;

  @UiThread
  public RainWithoutGetActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.refreshListView = Utils.findRequiredViewAsType(source, R.id.refreshListView, "field 'refreshListView'", BaseListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.refreshListView = null;

    this.target = null;
  }
}
