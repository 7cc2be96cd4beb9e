/*
 * Binds a ChatView's notifyView and closeBtn from a source view: closeBtn is cast to
 * BaseImageView, while notifyView stays a plain View. Each view gets a DebouncingOnClickListener
 * that calls onViewClicked or closeBtn on the target. The views are also kept in this object's
 * fields so that unbind can remove their listeners after nulling the target's fields. unbind may
 * run only once; a second call throws IllegalStateException.
 */
package com.norbevel.wonder.index.chat.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norbevel.wonder.R;
import com.norbevel.wonder.base.widget.view.BaseImageView;

public class ChatView_ViewBinding<T extends ChatView> implements Unbinder {
  protected T target;

  private View notifyViewRef;

  private View closeBtnView;

  @UiThread
  public ChatView_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.notifyView, "field 'notifyView' and method 'onViewClicked'");
    target.notifyView = view;
    notifyViewRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.closeBtn, "field 'closeBtn' and method 'closeBtn'");
    // castView fails with the given description if the closeBtn view is not a BaseImageView.
    target.closeBtn = Utils.castView(view, R.id.closeBtn, "field 'closeBtn'", BaseImageView.class);
    closeBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.closeBtn();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.notifyView = null;
    target.closeBtn = null;

    notifyViewRef.setOnClickListener(null);
    notifyViewRef = null;
    closeBtnView.setOnClickListener(null);
    closeBtnView = null;

    this.target = null;
  }
}
