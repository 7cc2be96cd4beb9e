/*
 * Binds CardPreviewActivity's views and routes its taps. The constructor looks up each single view
 * and assigns it to the activity's field. It installs debouncing listeners that send voiceBtn and
 * editCardBtn taps to onClick, the four avatar thumbnail taps to selectAvatar and the four
 * production thumbnail taps to selectProduct, and then builds the avatarIVs and productionIVs
 * arrays. unbind nulls those fields, removes each listener it installed and clears target,
 * throwing if it is called a second time.
 */
package com.norbevel.wonder.index.card.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norbevel.wonder.R;
import com.norbevel.wonder.base.widget.view.BaseButton;
import com.norbevel.wonder.base.widget.view.BaseImageView;
import com.norbevel.wonder.base.widget.view.BaseSimpleDraweeView;
import com.norbevel.wonder.base.widget.view.BaseTextView;

public class CardPreviewActivity_ViewBinding<T extends CardPreviewActivity> implements Unbinder {
    /**
     * The bound activity; it is null after unbind, and the second-call check reads that null.
     */
    protected T target;

    /**
     * These hold the views that got a click listener, kept so unbind can detach it; the eight
     * thumbnails appear here as well as in the activity's arrays.
     */
    private View view2131624099;
    private View view2131624115;
    private View view2131624144;
    private View view2131624122;
    private View view2131624123;
    private View view2131624124;
    private View view2131624125;
    private View view2131624126;
    private View view2131624127;
    private View view2131624128;

    @UiThread
    public CardPreviewActivity_ViewBinding(final T target, View source) {
        this.target = target;

        target.titleRL = Utils.findRequiredViewAsType(source, R.id.titleRL, "field 'titleRL'", RelativeLayout.class);
        // The layout id is avatarIV but the activity field is logoIV, the large image that
        // updateView fills from the first head image.
        target.logoIV = Utils.findRequiredViewAsType(source, R.id.avatarIV, "field 'logoIV'", BaseSimpleDraweeView.class);
        target.nameTV = Utils.findRequiredViewAsType(source, R.id.nameTV, "field 'nameTV'", BaseTextView.class);
        target.sexIV = Utils.findRequiredViewAsType(source, R.id.sexIV, "field 'sexIV'", BaseImageView.class);
        target.levelTV = Utils.findRequiredViewAsType(source, R.id.levelTV, "field 'levelTV'", BaseTextView.class);
        target.collegeTV = Utils.findRequiredViewAsType(source, R.id.collegeTV, "field 'collegeTV'", BaseTextView.class);
        // voiceBtn is both a field and a click target, so one lookup serves both the cast for the
        // field and the listener.
        View view = Utils.findRequiredView(source, R.id.voiceBtn, "field 'voiceBtn' and method 'onClick'");
        target.voiceBtn = Utils.castView(view, R.id.voiceBtn, "field 'voiceBtn'", BaseImageView.class);
        view2131624115 = view;
        // The debouncing listener drops a tap that comes before the previous tap's posted reset
        // has run. Both voiceBtn and editCardBtn land in the single onClick, which switches on the
        // view id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.signatureTV = Utils.findRequiredViewAsType(source, R.id.signatureTV, "field 'signatureTV'", BaseTextView.class);
        view = Utils.findRequiredView(source, R.id.editCardBtn, "field 'editCardBtn' and method 'onClick'");
        target.editCardBtn = Utils.castView(view, R.id.editCardBtn, "field 'editCardBtn'", BaseButton.class);
        view2131624144 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // avatarIV0 to avatarIV3 send their taps to selectAvatar, which reads the slot from the
        // view's tag.
        view = Utils.findRequiredView(source, R.id.avatarIV0, "method 'selectAvatar'");
        view2131624099 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.selectAvatar(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.avatarIV1, "method 'selectAvatar'");
        view2131624122 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.selectAvatar(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.avatarIV2, "method 'selectAvatar'");
        view2131624123 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.selectAvatar(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.avatarIV3, "method 'selectAvatar'");
        view2131624124 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.selectAvatar(p0);
            }
        });
        // The production thumbnails follow the avatar pattern but call selectProduct.
        // productionIV1 carries tag 0 from initView, so a tap on it opens the production list at
        // position 0.
        view = Utils.findRequiredView(source, R.id.productionIV1, "method 'selectProduct'");
        view2131624125 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.selectProduct(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.productionIV2, "method 'selectProduct'");
        view2131624126 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.selectProduct(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.productionIV3, "method 'selectProduct'");
        view2131624127 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.selectProduct(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.productionIV4, "method 'selectProduct'");
        view2131624128 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.selectProduct(p0);
            }
        });

        // Each id is looked up a second time for the array, in the order given, so avatarIVs[0] is
        // avatarIV0 and initView's tag i matches array slot i; a missing or wrongly typed view
        // throws, naming 'avatarIVs'.
        target.avatarIVs = Utils.arrayOf(
                Utils.findRequiredViewAsType(source, R.id.avatarIV0, "field 'avatarIVs'", BaseSimpleDraweeView.class),
                Utils.findRequiredViewAsType(source, R.id.avatarIV1, "field 'avatarIVs'", BaseSimpleDraweeView.class),
                Utils.findRequiredViewAsType(source, R.id.avatarIV2, "field 'avatarIVs'", BaseSimpleDraweeView.class),
                Utils.findRequiredViewAsType(source, R.id.avatarIV3, "field 'avatarIVs'", BaseSimpleDraweeView.class));
        // productionIV1 to productionIV4 fill indices 0 to 3, the order updateView uses when it
        // writes the first four production images.
        target.productionIVs = Utils.arrayOf(
                Utils.findRequiredViewAsType(source, R.id.productionIV1, "field 'productionIVs'", BaseSimpleDraweeView.class),
                Utils.findRequiredViewAsType(source, R.id.productionIV2, "field 'productionIVs'", BaseSimpleDraweeView.class),
                Utils.findRequiredViewAsType(source, R.id.productionIV3, "field 'productionIVs'", BaseSimpleDraweeView.class),
                Utils.findRequiredViewAsType(source, R.id.productionIV4, "field 'productionIVs'", BaseSimpleDraweeView.class));
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A repeat call throws here instead of calling setOnClickListener on view fields that the
        // first call already set to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target.titleRL = null;
        target.logoIV = null;
        target.nameTV = null;
        target.sexIV = null;
        target.levelTV = null;
        target.collegeTV = null;
        target.voiceBtn = null;
        target.signatureTV = null;
        target.editCardBtn = null;
        // The arrays are dropped as a whole; their elements are the same thumbnail views whose
        // listeners are removed below.
        target.avatarIVs = null;
        target.productionIVs = null;

        // Each of the ten listeners is removed so the anonymous instances that captured target
        // release the activity, and then the field holding the view is nulled.
        view2131624099.setOnClickListener(null);
        view2131624099 = null;
        view2131624115.setOnClickListener(null);
        view2131624115 = null;
        view2131624144.setOnClickListener(null);
        view2131624144 = null;
        view2131624122.setOnClickListener(null);
        view2131624122 = null;
        view2131624123.setOnClickListener(null);
        view2131624123 = null;
        view2131624124.setOnClickListener(null);
        view2131624124 = null;
        view2131624125.setOnClickListener(null);
        view2131624125 = null;
        view2131624126.setOnClickListener(null);
        view2131624126 = null;
        view2131624127.setOnClickListener(null);
        view2131624127 = null;
        view2131624128.setOnClickListener(null);
        view2131624128 = null;

        // This is cleared last, and it is the state that the check at the top of unbind relies on.
        this.target = null;
    }
}
