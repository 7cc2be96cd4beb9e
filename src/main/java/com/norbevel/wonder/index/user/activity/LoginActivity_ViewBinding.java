/*
 * Connects the two clickable views of LoginActivity's layout to its onClick and loginIV handlers,
 * and removes those links again on unbind. The constructor looks up each view by id and wraps the
 * handler call in a debouncing listener. unbind clears the listeners and every held reference, and
 * a second unbind throws IllegalStateException.
 */
package com.norbevel.wonder.index.user.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norbevel.wonder.R;

public class LoginActivity_ViewBinding<T extends LoginActivity> implements Unbinder {
  protected T target;

  private View wxLoginBtnView;

  private View loginIVView;

  @UiThread
  public LoginActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails when the id is absent from the layout; the string names the method,
    // for that error message.
    view = Utils.findRequiredView(source, R.id.wxLoginBtn, "method 'onClick'");
    wxLoginBtnView = view;
    // DebouncingOnClickListener drops extra clicks that arrive in quick succession, so one tap
    // does not send two WeChat requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.loginIV, "method 'loginIV'");
    loginIVView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.loginIV();
      }
    });
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // target is cleared at the end of unbind, so this check makes a repeated unbind fail instead
    // of dereferencing nulled views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    wxLoginBtnView.setOnClickListener(null);
    wxLoginBtnView = null;
    loginIVView.setOnClickListener(null);
    loginIVView = null;

    this.target = null;
  }
}
