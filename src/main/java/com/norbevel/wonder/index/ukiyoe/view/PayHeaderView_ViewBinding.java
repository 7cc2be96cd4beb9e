/*
 * Connects PayHeaderView's six view fields to their views in source and routes clicks on the pay
 * button and the roll button to onClick and roll. Both click listeners are
 * DebouncingOnClickListener, which drops a repeat click arriving before the previous one has been
 * released. The two clickable views are kept in fields so that unbind can remove their listeners.
 * unbind nulls every view field and the target, and a second unbind throws.
 */
package com.norbevel.wonder.index.ukiyoe.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norbevel.wonder.R;
import com.norbevel.wonder.base.widget.view.BaseImageView;
import com.norbevel.wonder.base.widget.view.BaseSimpleDraweeView;
import com.norbevel.wonder.base.widget.view.BaseTextView;

public class PayHeaderView_ViewBinding<T extends PayHeaderView> implements Unbinder {
    protected T target;

    /**
     * Keeps the pay button view so unbind can clear its click listener.
     */
    private View view2131624174;

    /**
     * Keeps the roll button view so unbind can clear its click listener.
     */
    private View view2131624302;

    @UiThread
    public PayHeaderView_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        target.priceET = Utils.findRequiredViewAsType(source, R.id.priceET, "field 'priceET'", EditText.class);
        target.descET = Utils.findRequiredViewAsType(source, R.id.descET, "field 'descET'", EditText.class);
        // Found first as a plain View, so the same instance gets both the typed field and the
        // listener.
        view = Utils.findRequiredView(source, R.id.payBtn, "field 'payBtn' and method 'onClick'");
        target.payBtn = Utils.castView(view, R.id.payBtn, "field 'payBtn'", BaseTextView.class);
        view2131624174 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // Each accepted click runs onClick, which validates the price before paying.
                target.onClick();
            }
        });
        target.avatarIV = Utils.findRequiredViewAsType(source, R.id.avatarIV, "field 'avatarIV'", BaseSimpleDraweeView.class);
        target.nameTV = Utils.findRequiredViewAsType(source, R.id.nameTV, "field 'nameTV'", BaseTextView.class);
        // The description names both the field and the roll method, and findRequiredView uses it
        // when the view is missing.
        view = Utils.findRequiredView(source, R.id.rollBtn, "field 'rollBtn' and method 'roll'");
        target.rollBtn = Utils.castView(view, R.id.rollBtn, "field 'rollBtn'", BaseImageView.class);
        view2131624302 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // Each accepted click re-picks a random preset.
                target.roll();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // Guards against a second unbind, because target is nulled at the end of the first.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }

        target.priceET = null;
        target.descET = null;
        target.payBtn = null;
        target.avatarIV = null;
        target.nameTV = null;
        target.rollBtn = null;

        // Removing the listeners stops them from calling into the captured target after unbind.
        view2131624174.setOnClickListener(null);
        view2131624174 = null;
        view2131624302.setOnClickListener(null);
        view2131624302 = null;

        this.target = null;
    }
}
