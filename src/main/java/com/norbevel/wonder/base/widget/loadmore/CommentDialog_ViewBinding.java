/*
 * ButterKnife binding for CommentDialog. The constructor finds the views in source, stores chatET,
 * voiceBtn, cameraBtn, payBtn, sendBtn, commentLayout, photoLayout and frameView on the dialog,
 * and routes clicks on the four buttons and on frameView to the dialog's onClick through debounced
 * listeners. unbind nulls those fields, removes the five listeners and then drops the target.
 */
package com.norbevel.wonder.base.widget.loadmore;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norbevel.wonder.R;
import com.norbevel.wonder.base.widget.view.BaseEditText;
import com.norbevel.wonder.base.widget.view.BaseTextView;

public class CommentDialog_ViewBinding<T extends CommentDialog> implements Unbinder {
  protected T target;

  /**
   * Kept so unbind can clear the listeners after it has already nulled the target's fields.
   */
  private View voiceBtnView;

  private View cameraBtnView;

  private View payBtnView;

  private View sendBtnView;

  private View frameViewView;

  @UiThread
  public CommentDialog_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // chatET and the two layouts are only stored; they get no listener, so they have no view field
    // here.
    target.chatET = Utils.findRequiredViewAsType(source, R.id.chatET, "field 'chatET'", BaseEditText.class);
    view = Utils.findRequiredView(source, R.id.voiceBtn, "field 'voiceBtn' and method 'onClick'");
    // castView throws if the view is not an ImageView; sendBtn must be a BaseTextView instead.
    target.voiceBtn = Utils.castView(view, R.id.voiceBtn, "field 'voiceBtn'", ImageView.class);
    voiceBtnView = view;
    // The debounce is shared by all such listeners, so a tap on one button right after a tap on
    // another is dropped until the main thread runs the queued re-enable.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.cameraBtn, "field 'cameraBtn' and method 'onClick'");
    target.cameraBtn = Utils.castView(view, R.id.cameraBtn, "field 'cameraBtn'", ImageView.class);
    cameraBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.payBtn, "field 'payBtn' and method 'onClick'");
    target.payBtn = Utils.castView(view, R.id.payBtn, "field 'payBtn'", ImageView.class);
    payBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.sendBtn, "field 'sendBtn' and method 'onClick'");
    target.sendBtn = Utils.castView(view, R.id.sendBtn, "field 'sendBtn'", BaseTextView.class);
    sendBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.commentLayout = Utils.findRequiredViewAsType(source, R.id.commentLayout, "field 'commentLayout'", LinearLayout.class);
    target.photoLayout = Utils.findRequiredViewAsType(source, R.id.photoLayout, "field 'photoLayout'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.frameView, "field 'frameView' and method 'onClick'");
    // frameView is stored as a plain View, so any view type with this id is accepted.
    target.frameView = view;
    frameViewView = view;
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
    // A second call to unbind fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.chatET = null;
    target.voiceBtn = null;
    target.cameraBtn = null;
    target.payBtn = null;
    target.sendBtn = null;
    target.commentLayout = null;
    target.photoLayout = null;
    target.frameView = null;

    voiceBtnView.setOnClickListener(null);
    voiceBtnView = null;
    cameraBtnView.setOnClickListener(null);
    cameraBtnView = null;
    payBtnView.setOnClickListener(null);
    payBtnView = null;
    sendBtnView.setOnClickListener(null);
    sendBtnView = null;
    frameViewView.setOnClickListener(null);
    frameViewView = null;

    // Nulled last so a later unbind hits the check above.
    this.target = null;
  }
}
