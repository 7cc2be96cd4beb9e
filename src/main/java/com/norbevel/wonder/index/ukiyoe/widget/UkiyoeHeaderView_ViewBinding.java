/*
 * Binds the header view's child widgets and click handlers onto an existing UkiyoeHeaderView
 * instance. The constructor finds each required child of source by id, casts it to the declared
 * field type and stores it on target. It also attaches a debounced click listener to seven views,
 * each of which calls the same target.onClick. The clickable views are also kept in private fields
 * so unbind can detach their listeners later. unbind reverses all of this once: it nulls every
 * bound field, removes the listeners and clears target, and a second call throws.
 */
package com.norbevel.wonder.index.ukiyoe.widget;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norbevel.wonder.R;
import com.norbevel.wonder.base.widget.view.BaseImageView;
import com.norbevel.wonder.base.widget.view.BaseSimpleDraweeView;
import com.norbevel.wonder.base.widget.view.BaseTextView;

public class UkiyoeHeaderView_ViewBinding<T extends UkiyoeHeaderView> implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind, so null here is what marks the bindings as
   * already released.
   */
  protected T target;

  /**
   * This and the six fields below hold the views that received click listeners, so unbind can
   * detach them. For focusBtn, likePaintBtn, sharePaintBtn and commentPaintBtn they are the only
   * reference kept, because those views have no field on target.
   */
  private View view2131558563;

  private View view2131558680;

  private View view2131558686;

  private View view2131558638;

  private View view2131558693;

  private View view2131558695;

  private View view2131558697;

  /**
   * Must run on the UI thread. Every lookup here is required: if an id is absent from source, the
   * lookup fails with the quoted description in its message, and no partial binding is returned.
   */
  @UiThread
  public UkiyoeHeaderView_ViewBinding(final T target, View source) {
    this.target = target;

    // Reused for each view that needs both a field and a listener, so the same instance can be
    // cast into the field and stored for unbind.
    View view;
    target.avatarIV = Utils.findRequiredViewAsType(source, R.id.avatarIV, "field 'avatarIV'", BaseSimpleDraweeView.class);
    target.nameTV = Utils.findRequiredViewAsType(source, R.id.nameTV, "field 'nameTV'", BaseTextView.class);
    target.collegeTV = Utils.findRequiredViewAsType(source, R.id.collegeTV, "field 'collegeTV'", BaseTextView.class);
    target.contentTV = Utils.findRequiredViewAsType(source, R.id.contentTV, "field 'contentTV'", BaseTextView.class);
    target.likeBtn = Utils.findRequiredViewAsType(source, R.id.likeBtn, "field 'likeBtn'", BaseTextView.class);
    target.dateTV = Utils.findRequiredViewAsType(source, R.id.dateTV, "field 'dateTV'", BaseTextView.class);
    target.orginIV = Utils.findRequiredViewAsType(source, R.id.orginIV, "field 'orginIV'", BaseSimpleDraweeView.class);
    target.drawView = Utils.findRequiredViewAsType(source, R.id.drawView, "field 'drawView'", RelativeLayout.class);
    // infoRL is first fetched as a plain View and then cast. That way the object stored on target,
    // the one kept in view2131558563 and the one clicked are the same.
    view = Utils.findRequiredView(source, R.id.infoRL, "field 'infoRL' and method 'onClick'");
    target.infoRL = Utils.castView(view, R.id.infoRL, "field 'infoRL'", RelativeLayout.class);
    view2131558563 = view;
    // The debouncing listener lets only the first of several rapid clicks through to doClick,
    // which protects onClick from firing twice for one tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All seven listeners forward to one onClick, so the target must branch on p0's id to know
        // which view was tapped.
        target.onClick(p0);
      }
    });
    target.levelLL = Utils.findRequiredViewAsType(source, R.id.levelLL, "field 'levelLL'", LinearLayout.class);
    // levelSep is bound without a cast, so its field only needs to accept a plain View.
    target.levelSep = Utils.findRequiredView(source, R.id.levelSep, "field 'levelSep'");
    target.focusPaintTV = Utils.findRequiredViewAsType(source, R.id.focusPaintTV, "field 'focusPaintTV'", BaseTextView.class);
    target.likePaintIV = Utils.findRequiredViewAsType(source, R.id.likePaintIV, "field 'likePaintIV'", BaseImageView.class);
    target.likePaintTV = Utils.findRequiredViewAsType(source, R.id.likePaintTV, "field 'likePaintTV'", BaseTextView.class);
    target.sharePaintTV = Utils.findRequiredViewAsType(source, R.id.sharePaintTV, "field 'sharePaintTV'", BaseTextView.class);
    target.commentCountTV = Utils.findRequiredViewAsType(source, R.id.commentCountTV, "field 'commentCountTV'", BaseTextView.class);
    view = Utils.findRequiredView(source, R.id.redRainBtn, "field 'redRainBtn' and method 'onClick'");
    target.redRainBtn = Utils.castView(view, R.id.redRainBtn, "field 'redRainBtn'", BaseTextView.class);
    view2131558680 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.countTimeTV = Utils.findRequiredViewAsType(source, R.id.countTimeTV, "field 'countTimeTV'", BaseTextView.class);
    target.requestCountTV = Utils.findRequiredViewAsType(source, R.id.requestCountTV, "field 'requestCountTV'", BaseTextView.class);
    view = Utils.findRequiredView(source, R.id.redBtn, "field 'redBtn' and method 'onClick'");
    target.redBtn = Utils.castView(view, R.id.redBtn, "field 'redBtn'", BaseTextView.class);
    view2131558686 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.sexIV = Utils.findRequiredViewAsType(source, R.id.sexIV, "field 'sexIV'", BaseImageView.class);
    // focusBtn gets a listener but no target field; after this, only view2131558638 references it.
    view = Utils.findRequiredView(source, R.id.focusBtn, "method 'onClick'");
    view2131558638 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.likePaintBtn, "method 'onClick'");
    view2131558693 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.sharePaintBtn, "method 'onClick'");
    view2131558695 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.commentPaintBtn, "method 'onClick'");
    view2131558697 = view;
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
    // Copied to a local before the null check, so the check and all the field clearing below work
    // on one value.
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulls all 21 fields the constructor set, so the view no longer holds its children through
    // these references after unbinding.
    target.avatarIV = null;
    target.nameTV = null;
    target.collegeTV = null;
    target.contentTV = null;
    target.likeBtn = null;
    target.dateTV = null;
    target.orginIV = null;
    target.drawView = null;
    target.infoRL = null;
    target.levelLL = null;
    target.levelSep = null;
    target.focusPaintTV = null;
    target.likePaintIV = null;
    target.likePaintTV = null;
    target.sharePaintTV = null;
    target.commentCountTV = null;
    target.redRainBtn = null;
    target.countTimeTV = null;
    target.requestCountTV = null;
    target.redBtn = null;
    target.sexIV = null;

    // Removing each listener drops the anonymous listener's hold on target. Without it, a child
    // view that outlives the header would keep the header reachable.
    view2131558563.setOnClickListener(null);
    view2131558563 = null;
    view2131558680.setOnClickListener(null);
    view2131558680 = null;
    view2131558686.setOnClickListener(null);
    view2131558686 = null;
    view2131558638.setOnClickListener(null);
    view2131558638 = null;
    view2131558693.setOnClickListener(null);
    view2131558693 = null;
    view2131558695.setOnClickListener(null);
    view2131558695 = null;
    view2131558697.setOnClickListener(null);
    view2131558697 = null;

    // Cleared last, so any repeat call to unbind hits the IllegalStateException above.
    this.target = null;
  }
}
