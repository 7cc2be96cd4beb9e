/*
 * Connects HomeView to its layout by routing taps on the title bar to target.toTop through a
 * debouncing listener; it binds no fields. unbind detaches that listener and clears the target,
 * and throws if called a second time.
 */
package com.norbevel.wonder.index.home.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norbevel.wonder.R;

public class HomeView_ViewBinding<T extends HomeView> implements Unbinder {
  protected T target;

  private View titleRLView;

  @UiThread
  public HomeView_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the layout has no titleRL view.
    view = Utils.findRequiredView(source, R.id.titleRL, "method 'toTop'");
    titleRLView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toTop();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    titleRLView.setOnClickListener(null);
    titleRLView = null;

    this.target = null;
  }
}
