/*
 * Finds the listView in source, casts it to BaseRecyclerView and stores it on the
 * RefreshRecyclerView; unbind sets the field back to null and throws if called twice.
 */
package com.norbevel.wonder.base.widget;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norbevel.wonder.R;
import com.norbevel.wonder.base.widget.view.BaseRecyclerView;

public class RefreshRecyclerView_ViewBinding<T extends RefreshRecyclerView> implements Unbinder {
  protected T target;

  @UiThread
  public RefreshRecyclerView_ViewBinding(T target, View source) {
    this.target = target;

    // Throws when source has no listView id or when that view is of another type.
    target.listView = Utils.findRequiredViewAsType(source, R.id.listView, "field 'listView'", BaseRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.listView = null;

    this.target = null;
  }
}
