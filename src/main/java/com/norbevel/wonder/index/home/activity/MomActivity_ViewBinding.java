/*
 * Wires MomActivity's views from a source view. It looks up momVP, moreBtn, musicBtn and rankBtn
 * by id and fails if any is missing or of the wrong type. It then attaches debouncing click
 * listeners that call share, onViewClicked and rankBtn. The three clickable views are kept in
 * fields so that unbind can detach their listeners, and unbind nulls every bound field on the
 * target.
 */
package com.norbevel.wonder.index.home.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norbevel.wonder.R;
import com.norbevel.wonder.base.widget.view.BaseImageView;
import com.norbevel.wonder.base.widget.view.BaseTextView;
import android.support.v4.view.ViewPager;

public class MomActivity_ViewBinding<T extends MomActivity> implements Unbinder {
  protected T target;

  private View moreBtnView;

  private View musicBtnView;

  private View rankBtnView;

  @UiThread
  public MomActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // momVP has no click handler, so it is only looked up and cast, and no reference to it is kept
    // here.
    target.momVP = Utils.findRequiredViewAsType(source, R.id.momVP, "field 'momVP'", ViewPager.class);
    view = Utils.findRequiredView(source, R.id.moreBtn, "field 'moreBtn' and method 'share'");
    target.moreBtn = Utils.castView(view, R.id.moreBtn, "field 'moreBtn'", BaseImageView.class);
    moreBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.share();
      }
    });
    view = Utils.findRequiredView(source, R.id.musicBtn, "field 'musicBtn' and method 'onViewClicked'");
    target.musicBtn = Utils.castView(view, R.id.musicBtn, "field 'musicBtn'", BaseImageView.class);
    musicBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.rankBtn, "field 'rankBtn' and method 'rankBtn'");
    target.rankBtn = Utils.castView(view, R.id.rankBtn, "field 'rankBtn'", BaseTextView.class);
    rankBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.rankBtn();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind finds target already null and throws, so unbind may run once only.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.momVP = null;
    target.moreBtn = null;
    target.musicBtn = null;
    target.rankBtn = null;

    // Listeners are removed through the views held here because the target's fields were nulled
    // just above.
    moreBtnView.setOnClickListener(null);
    moreBtnView = null;
    musicBtnView.setOnClickListener(null);
    musicBtnView = null;
    rankBtnView.setOnClickListener(null);
    rankBtnView = null;

    this.target = null;
  }
}
