/*
 * Binds an IndexActivity to the views under a given root view using ButterKnife. The constructor
 * looks up each required view by id and stores it in the activity's fields or arrays. It also
 * sends clicks on seven views to the activity's single onClick(View) handler through debouncing
 * listeners. The clicked views are kept in this object's own fields so that unbind() can later
 * detach their listeners. unbind() clears the activity's view fields and those listeners, then
 * drops the target, so it works once per binding and a second call throws.
 */
package com.norbevel.wonder.index;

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
import com.norbevel.wonder.base.widget.view.BaseTextView;

public class IndexActivity_ViewBinding<T extends IndexActivity> implements Unbinder {

    /**
     * Activity whose fields are filled in; unbind() sets this to null, and that is how a repeated
     * unbind is detected.
     */
    protected T target;

    /**
     * Each view that gets a click listener is held here only so unbind() can remove that listener.
     * tabBtn1View to tabBtn4View are the same views that are later stored, typed, in
     * target.tabBtns.
     */
    private View redBtnView;
    private View tabBtn1View;
    private View tabBtn2View;
    private View tabBtn3View;
    private View tabBtn4View;
    private View drawBtnView;
    private View searchBtnView;


    @UiThread
    public IndexActivity_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        // redBtn is both a field and a click source, so one lookup serves both: the view is cast
        // to BaseImageView for the field and kept untyped for removing its listener.
        view = Utils.findRequiredView(source, R.id.redBtn, "field 'redBtn' and method 'onClick'");
        target.redBtn = Utils.castView(view, R.id.redBtn, "field 'redBtn'", BaseImageView.class);
        redBtnView = view;
        // DebouncingOnClickListener drops clicks that arrive in quick succession, so a fast double
        // tap reaches onClick only once. Every clickable view here shares the same handler, which
        // must tell them apart by the View passed in.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });

        target.titleRL = Utils.findRequiredViewAsType(source, R.id.titleRL, "field 'titleRL'", RelativeLayout.class);
        target.unreadTV = Utils.findRequiredViewAsType(source, R.id.unreadTV, "field 'unreadTV'", BaseTextView.class);

        // Here the tab buttons are bound for clicks only; their typed references are assigned
        // further down through tabBtns.
        view = Utils.findRequiredView(source, R.id.tabBtn1, "method 'onClick'");
        tabBtn1View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });

        view = Utils.findRequiredView(source, R.id.tabBtn2, "method 'onClick'");
        tabBtn2View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });

        view = Utils.findRequiredView(source, R.id.tabBtn3, "method 'onClick'");
        tabBtn3View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });

        view = Utils.findRequiredView(source, R.id.tabBtn4, "method 'onClick'");
        tabBtn4View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });

        view = Utils.findRequiredView(source, R.id.drawBtn, "method 'onClick'");
        drawBtnView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });

        view = Utils.findRequiredView(source, R.id.searchBtn, "method 'onClick'");
        searchBtnView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });

        // The arrays keep layout order, so index 0 to 3 maps to tabIV1..tabIV4, tabTV1..tabTV4 and
        // tabBtn1..tabBtn4. One index therefore reaches the image, label and button of the same
        // tab.
        target.tabImages = Utils.arrayOf(
                Utils.<BaseImageView>findRequiredViewAsType(source, R.id.tabIV1, "field 'tabImages'", BaseImageView.class),
                Utils.<BaseImageView>findRequiredViewAsType(source, R.id.tabIV2, "field 'tabImages'", BaseImageView.class),
                Utils.<BaseImageView>findRequiredViewAsType(source, R.id.tabIV3, "field 'tabImages'", BaseImageView.class),
                Utils.<BaseImageView>findRequiredViewAsType(source, R.id.tabIV4, "field 'tabImages'", BaseImageView.class)
        );

        target.tabTexts = Utils.arrayOf(
                Utils.<BaseTextView>findRequiredViewAsType(source, R.id.tabTV1, "field 'tabTexts'", BaseTextView.class),
                Utils.<BaseTextView>findRequiredViewAsType(source, R.id.tabTV2, "field 'tabTexts'", BaseTextView.class),
                Utils.<BaseTextView>findRequiredViewAsType(source, R.id.tabTV3, "field 'tabTexts'", BaseTextView.class),
                Utils.<BaseTextView>findRequiredViewAsType(source, R.id.tabTV4, "field 'tabTexts'", BaseTextView.class)
        );

        // The four tab buttons are looked up a second time, now as LinearLayout. The cast fails if
        // the layout declares them as another type.
        target.tabBtns = Utils.arrayOf(
                Utils.<LinearLayout>findRequiredViewAsType(source, R.id.tabBtn1, "field 'tabBtns'", LinearLayout.class),
                Utils.<LinearLayout>findRequiredViewAsType(source, R.id.tabBtn2, "field 'tabBtns'", LinearLayout.class),
                Utils.<LinearLayout>findRequiredViewAsType(source, R.id.tabBtn3, "field 'tabBtns'", LinearLayout.class),
                Utils.<LinearLayout>findRequiredViewAsType(source, R.id.tabBtn4, "field 'tabBtns'", LinearLayout.class)
        );
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // After the first unbind, target is null, so a second call throws instead of quietly doing
        // nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        // Nulling the activity's fields releases its references into the view tree.
        target.redBtn = null;
        target.titleRL = null;
        target.unreadTV = null;
        target.tabImages = null;
        target.tabTexts = null;
        target.tabBtns = null;

        // The listeners capture target, so removing them keeps a late click from calling onClick
        // on an unbound activity.
        redBtnView.setOnClickListener(null);
        redBtnView = null;
        tabBtn1View.setOnClickListener(null);
        tabBtn1View = null;
        tabBtn2View.setOnClickListener(null);
        tabBtn2View = null;
        tabBtn3View.setOnClickListener(null);
        tabBtn3View = null;
        tabBtn4View.setOnClickListener(null);
        tabBtn4View = null;
        drawBtnView.setOnClickListener(null);
        drawBtnView = null;
        searchBtnView.setOnClickListener(null);
        searchBtnView = null;

        // Cleared last, so the check at the top catches any later call.
        this.target = null;
    }
}
