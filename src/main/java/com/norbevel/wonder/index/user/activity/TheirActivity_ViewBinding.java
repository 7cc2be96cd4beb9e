/*
 * Looks up TheirActivity's title, list and bottom bar in the source view and assigns them to its
 * fields. chatBtn, drawBtn and focusBtn each get a debouncing listener that calls the same
 * target.onClick, which tells them apart by the view passed in. The three button views are also
 * kept in this binding so unbind can detach their listeners before it clears the target's fields.
 * unbind can run only once.
 */
package com.norbevel.wonder.index.user.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norbevel.wonder.R;
import com.norbevel.wonder.base.widget.RefreshRecyclerView;
import com.norbevel.wonder.base.widget.view.BaseTextView;

/**
 * Binds TheirActivity's title, list and bottom bar, and routes the three bottom buttons to
 * onClick.
 */
public class TheirActivity_ViewBinding<T extends TheirActivity> implements Unbinder {
  protected T target;

  private View chatBtnView;

  private View drawBtnView;

  private View focusBtnView;

  @UiThread
  public TheirActivity_ViewBinding(final T target, View source) {
    this.target = target;

    // view is reused for each button: it is cast into the activity's field and also stored in this
    // binding's own field.
    View view;
    target.titleTV = Utils.findRequiredViewAsType(source, R.id.titleTV, "field 'titleTV'", BaseTextView.class);
    target.refreshListView = Utils.findRequiredViewAsType(source, R.id.refreshListView, "field 'refreshListView'", RefreshRecyclerView.class);
    target.bottomView = Utils.findRequiredViewAsType(source, R.id.bottomView, "field 'bottomView'", LinearLayout.class);
    // The description string names both the field and the method, so a missing id reports which
    // binding needed it.
    view = Utils.findRequiredView(source, R.id.chatBtn, "field 'chatBtn' and method 'onClick'");
    target.chatBtn = Utils.castView(view, R.id.chatBtn, "field 'chatBtn'", TextView.class);
    chatBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.drawBtn, "field 'drawBtn' and method 'onClick'");
    target.drawBtn = Utils.castView(view, R.id.drawBtn, "field 'drawBtn'", TextView.class);
    drawBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.focusBtn, "field 'focusBtn' and method 'onClick'");
    target.focusBtn = Utils.castView(view, R.id.focusBtn, "field 'focusBtn'", TextView.class);
    focusBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // target is nulled at the end of unbind, so a second call throws here instead of reaching the
    // already cleared listener views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.titleTV = null;
    target.refreshListView = null;
    target.bottomView = null;
    target.chatBtn = null;
    target.drawBtn = null;
    target.focusBtn = null;

    // Each listener captured the activity. Removing them keeps a button that outlives unbind from
    // delivering clicks or keeping the activity reachable.
    chatBtnView.setOnClickListener(null);
    chatBtnView = null;
    drawBtnView.setOnClickListener(null);
    drawBtnView = null;
    focusBtnView.setOnClickListener(null);
    focusBtnView = null;

    this.target = null;
  }
}
