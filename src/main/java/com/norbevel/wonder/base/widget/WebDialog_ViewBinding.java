/*
 * Assigns the dialog's webView field from its layout and clears it on unbind.
 */
package com.norbevel.wonder.base.widget;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norbevel.wonder.R;
import com.norbevel.wonder.base.widget.view.BaseWebView;

public class WebDialog_ViewBinding<T extends WebDialog> implements Unbinder {
  protected T target;

  @UiThread
  public WebDialog_ViewBinding(T target, View source) {
    this.target = target;

    // Fails when the layout has no webView view or that view is not a BaseWebView.
    target.webView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'webView'", BaseWebView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because the first one nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.webView = null;

    this.target = null;
  }
}
