/*
 * Connects HomeFilterView to its layout: finds the three tab buttons, separators and labels, and
 * fills the target's arrays in the order 1, 2, 3. It routes clicks on the three tab buttons to
 * target.onClick through a debouncing listener. It keeps its own references to those buttons so
 * unbind can detach the listeners and null the target's arrays; unbind works only once.
 */
package com.norbevel.wonder.index.home.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norbevel.wonder.R;
import com.norbevel.wonder.base.widget.view.BaseTextView;

public class HomeFilterView_ViewBinding<T extends HomeFilterView> implements Unbinder {
  protected T target;

  private View tabBtn1View;

  private View tabBtn2View;

  private View tabBtn3View;

  @UiThread
  public HomeFilterView_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the layout has no view with this id; the text names the member
    // in that error.
    view = Utils.findRequiredView(source, R.id.tabBtn1, "method 'onClick'");
    tabBtn1View = view;
    // DebouncingOnClickListener filters rapid repeated clicks before forwarding to the target's
    // onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tabBtn2, "method 'onClick'");
    tabBtn2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tabBtn3, "method 'onClick'");
    tabBtn3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Array order matters: element 0 is the first tab, matching the index that switchStatus and
    // onClick use.
    target.tabSep = Utils.arrayOf(
        Utils.findRequiredView(source, R.id.tabSep1, "field 'tabSep'"), 
        Utils.findRequiredView(source, R.id.tabSep2, "field 'tabSep'"), 
        Utils.findRequiredView(source, R.id.tabSep3, "field 'tabSep'"));
    target.tabTV = Utils.arrayOf(
        Utils.<BaseTextView>findRequiredViewAsType(source, R.id.tabTV1, "field 'tabTV'", BaseTextView.class), 
        Utils.<BaseTextView>findRequiredViewAsType(source, R.id.tabTV2, "field 'tabTV'", BaseTextView.class), 
        Utils.<BaseTextView>findRequiredViewAsType(source, R.id.tabTV3, "field 'tabTV'", BaseTextView.class));
    // The same three buttons are looked up again here for the field, separately from the click
    // wiring above.
    target.tabBtn = Utils.arrayOf(
        Utils.findRequiredView(source, R.id.tabBtn1, "field 'tabBtn'"), 
        Utils.findRequiredView(source, R.id.tabBtn2, "field 'tabBtn'"), 
        Utils.findRequiredView(source, R.id.tabBtn3, "field 'tabBtn'"));
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // target is cleared at the end of this method, so a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tabSep = null;
    target.tabTV = null;
    target.tabBtn = null;

    // Listeners are removed so the buttons no longer hold a reference to the target.
    tabBtn1View.setOnClickListener(null);
    tabBtn1View = null;
    tabBtn2View.setOnClickListener(null);
    tabBtn2View = null;
    tabBtn3View.setOnClickListener(null);
    tabBtn3View = null;

    this.target = null;
  }
}
