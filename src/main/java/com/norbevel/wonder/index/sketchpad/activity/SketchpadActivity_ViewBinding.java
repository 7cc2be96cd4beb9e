/*
 * Looks up SketchpadActivity's views by id in the given source view and assigns them to the
 * activity's fields. It also gives orginIV and rightBtn debouncing listeners that both call the
 * same target.onClick, which tells them apart by the view passed in. The constructor runs on the
 * UI thread once the layout exists, and each required lookup throws at bind time if the id is
 * missing or the view has another type. unbind undoes everything once: it nulls the fields,
 * detaches both listeners and clears target, so a second call throws.
 */
package com.norbevel.wonder.index.sketchpad.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.github.gcacace.signaturepad.views.ScaleSketchpadView;
import com.norbevel.wonder.R;
import com.norbevel.wonder.base.widget.view.BaseBackView;
import com.norbevel.wonder.base.widget.view.BaseSimpleDraweeView;
import com.norbevel.wonder.index.sketchpad.widget.SketchpadControlView;

/**
 * ButterKnife binding for SketchpadActivity: its views, and the right button and the original
 * preview routed to target.onClick.
 */
public class SketchpadActivity_ViewBinding<T extends SketchpadActivity> implements Unbinder {
  protected T target;

  private View rightBtnView;

  private View orginIVView;

  @UiThread
  public SketchpadActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.backBtn = Utils.findRequiredViewAsType(source, R.id.backBtn, "field 'backBtn'", BaseBackView.class);
    target.activityMain = Utils.findRequiredViewAsType(source, R.id.activity_main, "field 'activityMain'", RelativeLayout.class);
    target.sketchpadView = Utils.findRequiredViewAsType(source, R.id.sketchpadView, "field 'sketchpadView'", ScaleSketchpadView.class);
    // The description names both the field and the method, so a failed lookup reports which
    // binding needed the id.
    view = Utils.findRequiredView(source, R.id.orginIV, "field 'orginIV' and method 'onClick'");
    target.orginIV = Utils.castView(view, R.id.orginIV, "field 'orginIV'", BaseSimpleDraweeView.class);
    // Kept here so unbind can remove the listener. Nulling target.orginIV alone would leave the
    // view still calling into the activity.
    orginIVView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.controlView = Utils.findRequiredViewAsType(source, R.id.controlView, "field 'controlView'", SketchpadControlView.class);
    target.linearLayout = Utils.findRequiredViewAsType(source, R.id.linearLayout, "field 'linearLayout'", LinearLayout.class);
    // rightBtn has no field on the activity, so this binding's rightBtnView is the only reference
    // used to detach its listener later.
    view = Utils.findRequiredView(source, R.id.rightBtn, "method 'onClick'");
    rightBtnView = view;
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
    // target is nulled at the end of unbind, so a repeated call fails here instead of
    // dereferencing the listener views that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.backBtn = null;
    target.activityMain = null;
    target.sketchpadView = null;
    target.orginIV = null;
    target.controlView = null;
    target.linearLayout = null;

    // Listeners are removed before the references are dropped, so a button that outlives the
    // binding no longer delivers clicks to the activity or keeps it reachable.
    rightBtnView.setOnClickListener(null);
    rightBtnView = null;
    orginIVView.setOnClickListener(null);
    orginIVView = null;

    this.target = null;
  }
}
