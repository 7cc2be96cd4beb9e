/*
 * Assigns ChatActivity's title text view and function grid from source and sets both to null again
 * in unbind(), which throws if it is called twice.
 */
package com.norbevel.wonder.index.chat.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norbevel.wonder.R;
import com.norbevel.wonder.base.widget.view.BaseTextView;
import com.norbevel.wonder.base.widget.view.FillGridView;

/**
 * Binds ChatActivity's title and function grid. The other views are looked up by hand in the
 * activity.
 */
public class ChatActivity_ViewBinding<T extends ChatActivity> implements Unbinder {
  protected T target;

  @UiThread
  public ChatActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Throws if either id is missing from the layout or the view has another class; the quoted
    // string names the field in that message.
    target.titleTV = Utils.findRequiredViewAsType(source, R.id.titleTV, "field 'titleTV'", BaseTextView.class);
    target.functionView = Utils.findRequiredViewAsType(source, R.id.functionView, "field 'functionView'", FillGridView.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.titleTV = null;
    target.functionView = null;

    // Cleared last, so a repeated unbind() hits the check above.
    this.target = null;
  }
}
