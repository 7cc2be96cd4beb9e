/*
 * Looks up firstBtn in the dialog's view and assigns it to the dialog's field, then clears that
 * field again on unbind.
 */
package com.norbevel.wonder.base.widget;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norbevel.wonder.R;
import com.norbevel.wonder.base.widget.view.BaseTextView;

public class ChatSessionDialog_ViewBinding<T extends ChatSessionDialog> implements Unbinder {
  protected T target;

  @UiThread
  public ChatSessionDialog_ViewBinding(T target, View source) {
    this.target = target;

    // Fails when the layout has no firstBtn view or that view is not a BaseTextView.
    target.firstBtn = Utils.findRequiredViewAsType(source, R.id.firstBtn, "field 'firstBtn'", BaseTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Unbinding twice throws, because the first call nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.firstBtn = null;

    this.target = null;
  }
}
