/*
 * Connects UkiyoeActivity to its layout: the constructor looks up each required view, stores it in
 * the activity's fields, and attaches debounced click listeners that call favorite, biuReward,
 * share, dismissTip and draw. unbind reverses this by clearing those fields and removing the
 * listeners.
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

public class UkiyoeActivity_ViewBinding<T extends UkiyoeActivity> implements Unbinder {
  protected T target;

  /**
   * Each clickable view is kept so that unbind can remove its listener, including the buttons that
   * have no field in the activity.
   */
  private View viewFavoriteBtn;

  private View viewSuccessPaintView;

  private View viewMoreBtn;

  private View viewConfirmBtn;

  private View viewDrawBtn;

  @UiThread
  public UkiyoeActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails if an id is missing from the layout, with the quoted text naming the
    // field or method.
    target.titleTV = Utils.findRequiredViewAsType(source, R.id.titleTV, "field 'titleTV'", BaseTextView.class);
    view = Utils.findRequiredView(source, R.id.favoriteBtn, "field 'favoriteBtn' and method 'favorite'");
    target.favoriteBtn = Utils.castView(view, R.id.favoriteBtn, "field 'favoriteBtn'", TextView.class);
    viewFavoriteBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.favorite();
      }
    });
    target.remainTV = Utils.findRequiredViewAsType(source, R.id.remainTV, "field 'remainTV'", BaseTextView.class);
    view = Utils.findRequiredView(source, R.id.successPaintView, "field 'successPaintView' and method 'biuReward'");
    target.successPaintView = view;
    viewSuccessPaintView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.biuReward();
      }
    });
    view = Utils.findRequiredView(source, R.id.moreBtn, "method 'share'");
    viewMoreBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.share();
      }
    });
    view = Utils.findRequiredView(source, R.id.confirmBtn, "method 'dismissTip'");
    viewConfirmBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.dismissTip();
      }
    });
    view = Utils.findRequiredView(source, R.id.drawBtn, "method 'draw'");
    viewDrawBtn = view;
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
    // A second unbind call throws, because target is cleared at the end of the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.titleTV = null;
    target.favoriteBtn = null;
    target.remainTV = null;
    target.successPaintView = null;

    viewFavoriteBtn.setOnClickListener(null);
    viewFavoriteBtn = null;
    viewSuccessPaintView.setOnClickListener(null);
    viewSuccessPaintView = null;
    viewMoreBtn.setOnClickListener(null);
    viewMoreBtn = null;
    viewConfirmBtn.setOnClickListener(null);
    viewConfirmBtn = null;
    viewDrawBtn.setOnClickListener(null);
    viewDrawBtn = null;

    // Clearing target last lets the null check above detect repeated calls.
    this.target = null;
  }
}
