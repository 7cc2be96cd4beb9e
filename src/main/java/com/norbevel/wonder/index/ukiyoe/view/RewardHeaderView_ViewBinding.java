/*
 * Binds a RewardHeaderView to its layout. The constructor looks up each required child of
 * `source`, stores it in the target's fields, and routes taps on the pay button to
 * `target.onClick()` through a debouncing listener. `unbind` undoes this: it nulls those fields,
 * detaches the listener and drops the target. Because `unbind` ends by clearing `target`, a second
 * call throws.
 */
package com.norbevel.wonder.index.ukiyoe.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norbevel.wonder.R;
import com.norbevel.wonder.base.widget.view.BaseTextView;

public class RewardHeaderView_ViewBinding<T extends RewardHeaderView> implements Unbinder {
  protected T target;

  /**
   * Holds the pay button apart from `target.payBtn` so that `unbind` can still detach its listener
   * after the target's field has been nulled.
   */
  private View payBtnView;

  @UiThread
  public RewardHeaderView_ViewBinding(final T target, View source) {
    this.target = target;

    target.remainTV = Utils.findRequiredViewAsType(source, R.id.remainTV, "field 'remainTV'", BaseTextView.class);
    target.priceET = Utils.findRequiredViewAsType(source, R.id.priceET, "field 'priceET'", EditText.class);
    target.descET = Utils.findRequiredViewAsType(source, R.id.descET, "field 'descET'", EditText.class);
    // The pay button is looked up once and reused for both the field and the click wiring, so both
    // refer to the same view.
    View view = Utils.findRequiredView(source, R.id.payBtn, "field 'payBtn' and method 'onClick'");
    target.payBtn = Utils.castView(view, R.id.payBtn, "field 'payBtn'", BaseTextView.class);
    payBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
    target.remainLabel = Utils.findRequiredViewAsType(source, R.id.remainLabel, "field 'remainLabel'", BaseTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A null target means `unbind` has already run; this check turns a repeated call into an
    // explicit error instead of a null dereference further down.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.remainTV = null;
    target.priceET = null;
    target.descET = null;
    target.payBtn = null;
    target.remainLabel = null;

    // Detaching the listener stops the anonymous listener from keeping `target` reachable after
    // unbinding.
    payBtnView.setOnClickListener(null);
    payBtnView = null;

    this.target = null;
  }
}
