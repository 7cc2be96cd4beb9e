/*
 * Connects a DrawMeView's pager, tab group, two separator views and two tab buttons to the views
 * under a source view, then clears them on unbind. The constructor stores every lookup on the
 * target. unbind nulls the same fields and drops the target, so a binding can be unbound once.
 */
package com.norbevel.wonder.index.user.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norbevel.wonder.R;
import com.norbevel.wonder.base.widget.view.ScrollViewPager;

public class DrawMeView_ViewBinding<T extends DrawMeView> implements Unbinder {
  protected T target;

  @UiThread
  public DrawMeView_ViewBinding(T target, View source) {
    this.target = target;

    target.bodyView = Utils.findRequiredViewAsType(source, R.id.bodyView, "field 'bodyView'", ScrollViewPager.class);
    target.tabGroupView = Utils.findRequiredViewAsType(source, R.id.tabGroupView, "field 'tabGroupView'", RadioGroup.class);
    target.tabSep1 = Utils.findRequiredView(source, R.id.tabSep1, "field 'tabSep1'");
    target.tabSep2 = Utils.findRequiredView(source, R.id.tabSep2, "field 'tabSep2'");
    // tabBtns becomes a two-element array in tabBtn1, tabBtn2 order. Both lookups report under the
    // field name 'tabBtns', so a missing id points to that field.
    target.tabBtns = Utils.arrayOf(
        Utils.findRequiredViewAsType(source, R.id.tabBtn1, "field 'tabBtns'", RadioButton.class)
        , Utils.findRequiredViewAsType(source, R.id.tabBtn2, "field 'tabBtns'", RadioButton.class)
        );
  }

  @Override
  @CallSuper public void unbind() {
    T target = this.target;
    // A second unbind finds target already null and throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.bodyView = null;
    target.tabGroupView = null;
    target.tabSep1 = null;
    target.tabSep2 = null;
    target.tabBtns = null;

    this.target = null;
  }
}
