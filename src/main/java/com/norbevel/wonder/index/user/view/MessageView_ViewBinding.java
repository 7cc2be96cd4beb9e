/*
 * Connects MessageView's pager and tab group fields to views under a source view, and clears both
 * on unbind. Neither field gets a listener here, because MessageView attaches its own. A second
 * unbind throws because the target has already been cleared.
 */
package com.norbevel.wonder.index.user.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RadioGroup;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norbevel.wonder.R;
import com.norbevel.wonder.base.widget.view.ScrollViewPager;

public class MessageView_ViewBinding<T extends MessageView> implements Unbinder {
  protected T target;

  @UiThread
  public MessageView_ViewBinding(T target, View source) {
    this.target = target;

    target.bodyView = Utils.findRequiredViewAsType(source, R.id.bodyView, "field 'bodyView'", ScrollViewPager.class);
    target.tabGroupView = Utils.findRequiredViewAsType(source, R.id.tabGroupView, "field 'tabGroupView'", RadioGroup.class);
  }

  @Override
  @CallSuper public void unbind() {
    T target = this.target;
    // The null check makes repeated unbinding fail loudly instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.bodyView = null;
    target.tabGroupView = null;

    this.target = null;
  }
}
