/*
 * Connects DrawTobeDoneView's list and register panel fields, and sends registerBtn clicks to
 * register through a debouncing listener. The button reference is kept so unbind can detach the
 * listener before clearing it. unbind then nulls the target, and a repeated unbind throws.
 */
package com.norbevel.wonder.index.user.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norbevel.wonder.R;
import com.norbevel.wonder.base.widget.RefreshRecyclerView;

public class DrawTobeDoneView_ViewBinding<T extends DrawTobeDoneView> implements Unbinder {
  protected T target;

  private View registerBtn;

  @UiThread
  public DrawTobeDoneView_ViewBinding(final T target, View source) {
    this.target = target;

    target.refreshListView = Utils.findRequiredViewAsType(source, R.id.refreshListView, "field 'refreshListView'", RefreshRecyclerView.class);
    target.registerView = Utils.findRequiredViewAsType(source, R.id.registerView, "field 'registerView'", LinearLayout.class);
    View view;
    view = Utils.findRequiredView(source, R.id.registerBtn, "method 'register'");
    registerBtn = view;
    // The listener holds the final target, which is why unbind has to remove it from the button.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.register();
      }
    });
  }

  @Override
  @CallSuper public void unbind() {
    T target = this.target;
    // Guards against unbinding twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.refreshListView = null;
    target.registerView = null;

    registerBtn.setOnClickListener(null);
    registerBtn = null;

    this.target = null;
  }
}
