/*
 * Links an OrderView to its layout. The pager, the radio group and the two tab buttons are looked
 * up as required views and stored in the target, with the buttons held as an array in the order
 * tabBtn1, tabBtn2. unbind nulls those fields and throws if it is called a second time.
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

public class OrderView_ViewBinding<T extends OrderView> implements Unbinder {
  protected T target;

  @UiThread
  public OrderView_ViewBinding(T target, View source) {
    this.target = target;

    target.bodyView = Utils.findRequiredViewAsType(source, R.id.bodyView, "field 'bodyView'", ScrollViewPager.class);
    target.tabGroupView = Utils.findRequiredViewAsType(source, R.id.tabGroupView, "field 'tabGroupView'", RadioGroup.class);
    // This array order makes tabBtns[0] tabBtn1, which gotoOrder treats as page 0 and which the
    // radio listener maps to pager item 0.
    target.tabBtns = Utils.arrayOf(
        Utils.findRequiredViewAsType(source, R.id.tabBtn1, "field 'tabBtns'", RadioButton.class),
        Utils.findRequiredViewAsType(source, R.id.tabBtn2, "field 'tabBtns'", RadioButton.class)
    );
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.bodyView = null;
    target.tabGroupView = null;
    target.tabBtns = null;

    this.target = null;
  }
}
