/*
 * Connects HomeHeaderView to its layout: assigns the six view fields, checking each against its
 * expected class. It routes clicks on the all, rank and FAQ buttons to the target's two onClick
 * overloads through debouncing listeners. It keeps the three clickable views so unbind can detach
 * their listeners and null the target's fields; a second unbind throws.
 */
package com.norbevel.wonder.index.home.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norbevel.wonder.R;
import com.norbevel.wonder.base.widget.view.BaseHorizontalScrollView;
import com.norbevel.wonder.base.widget.view.BaseRecyclerView;
import com.norbevel.wonder.base.widget.view.BaseSimpleDraweeView;
import com.norbevel.wonder.base.widget.view.FillGridView;

public class HomeHeaderView_ViewBinding<T extends HomeHeaderView> implements Unbinder {
  protected T target;

  private View allBtnView;

  private View rankBtnView;

  private View faqBtnView;

  @UiThread
  public HomeHeaderView_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws when the id is missing from the layout or the view is not of
    // the given class.
    target.recommendGV = Utils.findRequiredViewAsType(source, R.id.recommendGV, "field 'recommendGV'", FillGridView.class);
    target.themeIV = Utils.findRequiredViewAsType(source, R.id.themeIV, "field 'themeIV'", BaseSimpleDraweeView.class);
    // allBtn is looked up once and serves both as a field and as a click source; castView checks
    // that it is a TextView.
    view = Utils.findRequiredView(source, R.id.allBtn, "field 'allBtn' and method 'onClick'");
    target.allBtn = Utils.castView(view, R.id.allBtn, "field 'allBtn'", TextView.class);
    allBtnView = view;
    // Goes to the no-argument onClick; rank and FAQ go to the View overload, which switches on the
    // view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
    target.recommendLV = Utils.findRequiredViewAsType(source, R.id.recommendLV, "field 'recommendLV'", BaseRecyclerView.class);
    target.recommendLL = Utils.findRequiredViewAsType(source, R.id.recommendLL, "field 'recommendLL'", LinearLayout.class);
    target.recommendSV = Utils.findRequiredViewAsType(source, R.id.recommendSV, "field 'recommendSV'", BaseHorizontalScrollView.class);
    view = Utils.findRequiredView(source, R.id.rankBtn, "method 'onClick'");
    rankBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.faqBtn, "method 'onClick'");
    faqBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // target is nulled at the end of this method, so calling unbind twice throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.recommendGV = null;
    target.themeIV = null;
    target.allBtn = null;
    target.recommendLV = null;
    target.recommendLL = null;
    target.recommendSV = null;

    // Detaching the listeners stops the views from keeping the target reachable.
    allBtnView.setOnClickListener(null);
    allBtnView = null;
    rankBtnView.setOnClickListener(null);
    rankBtnView = null;
    faqBtnView.setOnClickListener(null);
    faqBtnView = null;

    this.target = null;
  }
}
