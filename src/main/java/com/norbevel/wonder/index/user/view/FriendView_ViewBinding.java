/*
 * Connects FriendView's recommended-list panel and grid fields, and sends switchBtn clicks to its
 * onClick method through a debouncing listener. The button is kept so unbind can remove that
 * listener. unbind then nulls the fields and the target, and calling it again throws.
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
import com.norbevel.wonder.base.widget.view.FillGridView;

public class FriendView_ViewBinding<T extends FriendView> implements Unbinder {
  protected T target;

  private View switchBtn;

  @UiThread
  public FriendView_ViewBinding(final T target, View source) {
    this.target = target;

    target.unfriendView = Utils.findRequiredViewAsType(source, R.id.unFriendView, "field 'unfriendView'", LinearLayout.class);
    target.unfriendLV = Utils.findRequiredViewAsType(source, R.id.unFriendLV, "field 'unfriendLV'", FillGridView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.switchBtn, "method 'onClick'");
    switchBtn = view;
    // The debouncing listener drops rapid repeat clicks, so one tap triggers at most one
    // getUnFriendList request.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
  }

  @Override
  @CallSuper public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.unfriendView = null;
    target.unfriendLV = null;

    // Detaching the listener stops the button from calling onClick on the captured target after
    // unbind.
    switchBtn.setOnClickListener(null);
    switchBtn = null;

    this.target = null;
  }
}
