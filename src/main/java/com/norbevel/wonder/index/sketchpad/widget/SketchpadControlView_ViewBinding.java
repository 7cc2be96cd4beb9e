/*
 * Connects a SketchpadControlView to its layout. Six image and bar fields are looked up by id, and
 * the five button views are found, stored on the target and given click listeners that call
 * target.onClick. unbind reverses this by nulling the target's fields and removing each listener,
 * and it can run only once per binding.
 */
package com.norbevel.wonder.index.sketchpad.widget;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.SeekBar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norbevel.wonder.R;
import com.norbevel.wonder.base.widget.view.BaseSimpleDraweeView;

public class SketchpadControlView_ViewBinding<T extends SketchpadControlView> implements Unbinder {
  protected T target;

  /**
   * Each of these fields keeps one button view, so unbind can remove its listener after the
   * target's fields are cleared.
   */
  private View view2131624345;

  private View view2131624347;

  private View view2131624349;

  private View view2131624351;

  private View view2131624353;

  @UiThread
  public SketchpadControlView_ViewBinding(final T target, View source) {
    this.target = target;

    // view is reused for every button: found, stored on the target, kept in its own field, then
    // given a listener.
    View view;
    target.penIV = Utils.findRequiredViewAsType(source, R.id.penIV, "field 'penIV'", BaseSimpleDraweeView.class);
    target.eraserIV = Utils.findRequiredViewAsType(source, R.id.eraserIV, "field 'eraserIV'", BaseSimpleDraweeView.class);
    target.maskIV = Utils.findRequiredViewAsType(source, R.id.maskIV, "field 'maskIV'", BaseSimpleDraweeView.class);
    target.colorIV = Utils.findRequiredViewAsType(source, R.id.colorIV, "field 'colorIV'", BaseSimpleDraweeView.class);
    target.undoIV = Utils.findRequiredViewAsType(source, R.id.undoIV, "field 'undoIV'", BaseSimpleDraweeView.class);
    target.controlSB = Utils.findRequiredViewAsType(source, R.id.controlSB, "field 'controlSB'", SeekBar.class);
    // findRequiredView fails at once if the id is absent from source.
    view = Utils.findRequiredView(source, R.id.penBtn, "field 'penBtn' and method 'onClick'");
    target.penBtn = view;
    view2131624345 = view;
    // DebouncingOnClickListener ignores a click that follows another too closely, so quick
    // repeated taps call doClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // onClick switches on the view's id, so one method serves every button.
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.eraserBtn, "field 'eraserBtn' and method 'onClick'");
    target.eraserBtn = view;
    view2131624347 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.maskBtn, "field 'maskBtn' and method 'onClick'");
    target.maskBtn = view;
    view2131624349 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.colorBtn, "field 'colorBtn' and method 'onClick'");
    target.colorBtn = view;
    view2131624351 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.undoBtn, "field 'undoBtn' and method 'onClick'");
    target.undoBtn = view;
    view2131624353 = view;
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
    // A second call throws, because the first already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the target's references to its child views.
    target.penIV = null;
    target.eraserIV = null;
    target.maskIV = null;
    target.colorIV = null;
    target.undoIV = null;
    target.controlSB = null;
    target.penBtn = null;
    target.eraserBtn = null;
    target.maskBtn = null;
    target.colorBtn = null;
    target.undoBtn = null;

    // Removing the listeners stops these views from calling the released target.
    view2131624345.setOnClickListener(null);
    view2131624345 = null;
    view2131624347.setOnClickListener(null);
    view2131624347 = null;
    view2131624349.setOnClickListener(null);
    view2131624349 = null;
    view2131624351.setOnClickListener(null);
    view2131624351 = null;
    view2131624353.setOnClickListener(null);
    view2131624353 = null;
  }
}
