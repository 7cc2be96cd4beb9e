/*
 * Connects the activity's views to its click handlers. The constructor finds titleTV, favoriteBtn
 * and remainTV in source and stores them on target. It also sends favoriteBtn clicks to favorite()
 * and drawBtn clicks to draw() through debouncing listeners. unbind undoes all of this and can run
 * only once.
 */
package com.norbevel.wonder.index.ukiyoe.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norbevel.wonder.R;
import com.norbevel.wonder.base.widget.view.BaseTextView;

public class UkiyoeDetailActivity_ViewBinding<T extends UkiyoeDetailActivity> implements Unbinder {
  protected T target;

  /**
   * This is the favoriteBtn view and the next field is drawBtn; both are kept so unbind can remove
   * their listeners.
   */
  private View view2131624387;

  private View view2131624142;

  @UiThread
  public UkiyoeDetailActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Each required lookup fails if the id is absent from source, and the quoted text names the
    // field or method that needed it.
    target.titleTV = Utils.findRequiredViewAsType(source, R.id.titleTV, "field 'titleTV'", BaseTextView.class);
    view = Utils.findRequiredView(source, R.id.favoriteBtn, "field 'favoriteBtn' and method 'favorite'");
    target.favoriteBtn = Utils.castView(view, R.id.favoriteBtn, "field 'favoriteBtn'", TextView.class);
    view2131624387 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.favorite();
      }
    });
    target.remainTV = Utils.findRequiredViewAsType(source, R.id.remainTV, "field 'remainTV'", BaseTextView.class);
    view = Utils.findRequiredView(source, R.id.drawBtn, "method 'draw'");
    view2131624142 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.draw();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A null target means unbind has already run.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.titleTV = null;
    target.favoriteBtn = null;
    target.remainTV = null;

    view2131624387.setOnClickListener(null);
    view2131624387 = null;
    view2131624142.setOnClickListener(null);
    view2131624142 = null;

    this.target = null;
  }
}
