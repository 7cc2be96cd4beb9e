/*
 * Binds a UkiyoeFooterView to its layout. The constructor stores the comment list and footer
 * container in the target's fields and routes taps on the comment button to `target.onClick()`
 * through a debouncing listener. `unbind` nulls those fields, detaches the listener and clears the
 * target, so a second call throws.
 */
package com.norbevel.wonder.index.ukiyoe.widget;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norbevel.wonder.R;
import com.norbevel.wonder.base.widget.view.FillListView;

public class UkiyoeFooterView_ViewBinding<T extends UkiyoeFooterView> implements Unbinder {
  protected T target;

  /**
   * Kept only so that `unbind` can detach the click listener, because the comment button has no
   * field on the target.
   */
  private View commentBtnView;

  @UiThread
  public UkiyoeFooterView_ViewBinding(final T target, View source) {
    this.target = target;

    target.commentLV = Utils.findRequiredViewAsType(source, R.id.commentLV, "field 'commentLV'", FillListView.class);
    target.footView = Utils.findRequiredViewAsType(source, R.id.footView, "field 'footView'", LinearLayout.class);
    View view = Utils.findRequiredView(source, R.id.commentBtn, "method 'onClick'");
    commentBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A null target means the bindings were already released; this check rejects a repeated
    // `unbind`.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.commentLV = null;
    target.footView = null;

    commentBtnView.setOnClickListener(null);
    commentBtnView = null;

    this.target = null;
  }
}
