/*
 * Connects UserView's fields and click handlers to views in its inflated layout. The constructor
 * finds each required id in source, casts it to the field's type and stores it on the target, and
 * gives each clickable view a DebouncingOnClickListener that forwards to onClick or onViewClicked.
 * It keeps its own reference to every clickable view for unbind, which nulls the target's fields,
 * drops those listeners and finally the target itself, so each binding can be unbound once: a
 * second unbind throws IllegalStateException.
 */
package com.norbevel.wonder.index.user.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norbevel.wonder.R;
import com.norbevel.wonder.base.widget.view.BaseImageView;
import com.norbevel.wonder.base.widget.view.BaseSimpleDraweeView;
import com.norbevel.wonder.base.widget.view.BaseTextView;

/**
 * T is UserView or a subclass; target holds it from construction until unbind clears it.
 */
public class UserView_ViewBinding<T extends UserView> implements Unbinder {
  protected T target;

  /**
   * Clickable views kept only so unbind can remove their listeners.
   */
  private View amountProductView;
  private View amountStarView;
  private View amountHotView;
  private View amountlevelView;
  private View registerView;
  private View settingView;
  private View titleView;
  private View likeView;
  private View editView;
  private View moneyView;
  private View contactView;
  private View logoutView;
  private View checkView;
  private View amountMoneyView;

  /**
   * Must run on the main thread. Each lookup is required: an id missing from source, or a view of
   * the wrong type, throws with the field or method name in its message, so the layout must
   * contain every id below.
   */
  @UiThread
  public UserView_ViewBinding(final T target, View source) {
    this.target = target;

    // logoIV takes the view with id avatarIV; the name differs from the id, so search by id when
    // changing either.
    target.logoIV = Utils.findRequiredViewAsType(source, R.id.avatarIV, "field 'logoIV'", BaseSimpleDraweeView.class);
    target.nameTV = Utils.findRequiredViewAsType(source, R.id.nameTV, "field 'nameTV'", BaseTextView.class);
    target.sexIV = Utils.findRequiredViewAsType(source, R.id.sexIV, "field 'sexIV'", BaseImageView.class);
    target.levelTV = Utils.findRequiredViewAsType(source, R.id.levelTV, "field 'levelTV'", BaseTextView.class);
    target.collegeTV = Utils.findRequiredViewAsType(source, R.id.collegeTV, "field 'collegeTV'", BaseTextView.class);
    target.signatureTV = Utils.findRequiredViewAsType(source, R.id.signatureTV, "field 'signatureTV'", BaseTextView.class);
    target.starLL = Utils.findRequiredViewAsType(source, R.id.starLL, "field 'starLL'", LinearLayout.class);
    target.starTV = Utils.findRequiredViewAsType(source, R.id.starTV, "field 'starTV'", BaseTextView.class);
    target.starLevelTV = Utils.findRequiredViewAsType(source, R.id.starLevelTV, "field 'starLevelTV'", BaseTextView.class);
    target.statHintTV = Utils.findRequiredViewAsType(source, R.id.statHintTV, "field 'statHintTV'", BaseTextView.class);
    View view;
    // A tile that is both a field and a click target is looked up once, cast for the field, and
    // kept for unbind.
    view = Utils.findRequiredView(source, R.id.amountProductTV, "field 'amountProductTV' and method 'onViewClicked'");
    target.amountProductTV = Utils.castView(view, R.id.amountProductTV, "field 'amountProductTV'", BaseTextView.class);
    amountProductView = view;
    // DebouncingOnClickListener ignores a tap that follows another too quickly, then forwards to
    // onViewClicked, which returns at once for a nonzero uid.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.amountStarTV, "field 'amountStarTV' and method 'onViewClicked'");
    target.amountStarTV = Utils.castView(view, R.id.amountStarTV, "field 'amountStarTV'", BaseTextView.class);
    amountStarView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.amountHotTV, "field 'amountHotTV' and method 'onViewClicked'");
    target.amountHotTV = Utils.castView(view, R.id.amountHotTV, "field 'amountHotTV'", BaseTextView.class);
    amountHotView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.amountlevelTV, "field 'amountlevelTV' and method 'onViewClicked'");
    target.amountlevelTV = Utils.castView(view, R.id.amountlevelTV, "field 'amountlevelTV'", BaseTextView.class);
    amountlevelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // amountMoneyTV is only a field; the money tap is wired through amountMoneyBtn near the end.
    target.amountMoneyTV = Utils.findRequiredViewAsType(source, R.id.amountMoneyTV, "field 'amountMoneyTV'", BaseTextView.class);
    // Buttons from here on forward to onClick, the same method that receives taps from the image
    // slots UserView registers itself.
    view = Utils.findRequiredView(source, R.id.registerBtn, "method 'onClick'");
    registerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.settingBtn, "method 'onClick'");
    settingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.titleRL, "method 'onClick'");
    titleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.likeBtn, "method 'onClick'");
    likeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.editBtn, "method 'onClick'");
    editView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.moneyBtn, "method 'onClick'");
    moneyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.contactBtn, "method 'onClick'");
    contactView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // A tap here reaches onClick's logout case, which still asks for confirmation before anything
    // is cleared.
    view = Utils.findRequiredView(source, R.id.logoutBtn, "method 'onClick'");
    logoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.checkBtn, "method 'onClick'");
    checkView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // amountMoneyBtn is a click target only, routed to onViewClicked like the tiles.
    view = Utils.findRequiredView(source, R.id.amountMoneyBtn, "method 'onViewClicked'");
    amountMoneyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });

    // Four lookups each, in the listed order, so index i in both arrays is the slot that
    // UserView's loops treat as index i.
    target.avatarIVs = Utils.arrayOf(Utils.findRequiredViewAsType(source, R.id.avatarIV0, "field 'avatarIVs'", BaseSimpleDraweeView.class), Utils.findRequiredViewAsType(source, R.id.avatarIV1, "field 'avatarIVs'", BaseSimpleDraweeView.class), Utils.findRequiredViewAsType(source, R.id.avatarIV2, "field 'avatarIVs'", BaseSimpleDraweeView.class), Utils.findRequiredViewAsType(source, R.id.avatarIV3, "field 'avatarIVs'", BaseSimpleDraweeView.class));
    target.productionIVs = Utils.arrayOf(Utils.findRequiredViewAsType(source, R.id.productionIV1, "field 'productionIVs'", BaseSimpleDraweeView.class), Utils.findRequiredViewAsType(source, R.id.productionIV2, "field 'productionIVs'", BaseSimpleDraweeView.class), Utils.findRequiredViewAsType(source, R.id.productionIV3, "field 'productionIVs'", BaseSimpleDraweeView.class), Utils.findRequiredViewAsType(source, R.id.productionIV4, "field 'productionIVs'", BaseSimpleDraweeView.class));
  }

  /**
   * An override must call this. The target check makes a second unbind throw instead of touching
   * cleared views.
   */
  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Clearing the fields releases the target's hold on the layout's views.
    target.logoIV = null;
    target.nameTV = null;
    target.sexIV = null;
    target.levelTV = null;
    target.collegeTV = null;
    target.signatureTV = null;
    target.starLL = null;
    target.starTV = null;
    target.starLevelTV = null;
    target.statHintTV = null;
    target.amountProductTV = null;
    target.amountStarTV = null;
    target.amountHotTV = null;
    target.amountlevelTV = null;
    target.amountMoneyTV = null;
    target.avatarIVs = null;
    target.productionIVs = null;

    // Each anonymous listener captures target, so removing it breaks the view's reference back to
    // the UserView.
    amountProductView.setOnClickListener(null);
    amountProductView = null;
    amountStarView.setOnClickListener(null);
    amountStarView = null;
    amountHotView.setOnClickListener(null);
    amountHotView = null;
    amountlevelView.setOnClickListener(null);
    amountlevelView = null;
    registerView.setOnClickListener(null);
    registerView = null;
    settingView.setOnClickListener(null);
    settingView = null;
    titleView.setOnClickListener(null);
    titleView = null;
    likeView.setOnClickListener(null);
    likeView = null;
    editView.setOnClickListener(null);
    editView = null;
    moneyView.setOnClickListener(null);
    moneyView = null;
    contactView.setOnClickListener(null);
    contactView = null;
    logoutView.setOnClickListener(null);
    logoutView = null;
    checkView.setOnClickListener(null);
    checkView = null;
    amountMoneyView.setOnClickListener(null);
    amountMoneyView = null;

    // Cleared last so the check at the top sees this binding as used.
    this.target = null;
  }
}
