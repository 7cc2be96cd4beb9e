/*
 * TabView_ViewBinding links a TabView to its layout: the constructor finds the view with id tabLV
 * and stores it in the target's field, and unbind clears that field and the target. ButterKnife's
 * findRequiredViewAsType fails if the view is absent or of another type, and a second unbind
 * throws an IllegalStateException.
 */
package com.norbevel.wonder.base.widget.tabview;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norbevel.wonder.R;
import com.norbevel.wonder.base.widget.view.BaseRecyclerView;

public class TabView_ViewBinding<T extends TabView> implements Unbinder {
  protected T target;

  @UiThread
  public TabView_ViewBinding(T target, View source) {
    this.target = target;

    target.tabLV = Utils.findRequiredViewAsType(source, R.id.tabLV, "field 'tabLV'", BaseRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tabLV = null;

    this.target = null;
  }
}
