/*
 * Binds the card edit screen's views into a CardEditActivity and routes their taps. The
 * constructor looks up each view in source and assigns it to the target's field. For clickable
 * views it keeps the view in a private field and installs a debouncing listener that calls
 * target.onClick, or target.onBackPressed for backBtn. unbind reverses this: it nulls the target's
 * fields, detaches every listener it installed and drops the target, so it can run only once after
 * construction.
 */
package com.norbevel.wonder.index.card.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norbevel.wonder.R;
import com.norbevel.wonder.base.widget.view.BaseButton;
import com.norbevel.wonder.base.widget.view.BaseEditText;
import com.norbevel.wonder.base.widget.view.BaseImageView;
import com.norbevel.wonder.base.widget.view.BaseTextView;

public class CardEditActivity_ViewBinding<T extends CardEditActivity> implements Unbinder {
    /**
     * The bound activity. unbind sets it to null, and that null is how a second unbind call is
     * detected.
     */
    protected T target;

    /**
     * Each of these holds a view that received a click listener, so unbind can remove that
     * listener later; views bound only as fields are not kept here.
     */
    private View view2131624110;
    private View view2131624115;
    private View view2131624116;
    private View view2131624117;
    private View view2131624118;
    private View view2131624119;
    private View view2131624103;

    @UiThread
    public CardEditActivity_ViewBinding(final T target, View source) {
        this.target = target;

        // findRequiredViewAsType throws IllegalStateException, naming the quoted field in its
        // message, when the id is absent from source or the view is not of the given class, so a
        // layout without titleRL fails here instead of later on a null field.
        target.titleRL = Utils.findRequiredViewAsType(source, R.id.titleRL, "field 'titleRL'", RelativeLayout.class);
        target.nameET = Utils.findRequiredViewAsType(source, R.id.nameET, "field 'nameET'", BaseEditText.class);
        // sexET is both a field and a click target, so the view is looked up once untyped, cast
        // separately for the field, and reused for the listener.
        View view = Utils.findRequiredView(source, R.id.sexET, "field 'sexET' and method 'onClick'");
        target.sexET = Utils.castView(view, R.id.sexET, "field 'sexET'", BaseTextView.class);
        view2131624110 = view;
        // The debouncing listener drops a tap that comes before the reset posted by the previous
        // tap has run. It then passes the view to onClick, which receives the view so it can tell
        // its six sources apart: sexET, voiceBtn, playBtn, clearBtn, previewBtn and commitBtn.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.phoneET = Utils.findRequiredViewAsType(source, R.id.phoneET, "field 'phoneET'", BaseEditText.class);
        target.wechatET = Utils.findRequiredViewAsType(source, R.id.wechatET, "field 'wechatET'", BaseEditText.class);
        target.schoolET = Utils.findRequiredViewAsType(source, R.id.schoolET, "field 'schoolET'", BaseEditText.class);
        target.introduceET = Utils.findRequiredViewAsType(source, R.id.introduceET, "field 'introduceET'", BaseEditText.class);
        view = Utils.findRequiredView(source, R.id.voiceBtn, "field 'voiceBtn' and method 'onClick'");
        target.voiceBtn = Utils.castView(view, R.id.voiceBtn, "field 'voiceBtn'", LinearLayout.class);
        view2131624115 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.playBtn, "field 'playBtn' and method 'onClick'");
        target.playBtn = Utils.castView(view, R.id.playBtn, "field 'playBtn'", LinearLayout.class);
        view2131624116 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.clearBtn, "field 'clearBtn' and method 'onClick'");
        target.clearBtn = Utils.castView(view, R.id.clearBtn, "field 'clearBtn'", BaseImageView.class);
        view2131624117 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.editLayout = Utils.findRequiredViewAsType(source, R.id.editLayout, "field 'editLayout'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.previewBtn, "field 'previewBtn' and method 'onClick'");
        target.previewBtn = Utils.castView(view, R.id.previewBtn, "field 'previewBtn'", BaseButton.class);
        view2131624118 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.commitBtn, "field 'commitBtn' and method 'onClick'");
        target.commitBtn = Utils.castView(view, R.id.commitBtn, "field 'commitBtn'", BaseButton.class);
        view2131624119 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.bottomLL = Utils.findRequiredViewAsType(source, R.id.bottomLL, "field 'bottomLL'", LinearLayout.class);
        // backBtn has no field on the activity, so it is kept only in view2131624103, and its tap
        // goes to onBackPressed instead of onClick.
        view = Utils.findRequiredView(source, R.id.backBtn, "method 'onBackPressed'");
        view2131624103 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onBackPressed();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A repeat call throws here instead of calling setOnClickListener on view fields that the
        // first call already set to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target.titleRL = null;
        target.nameET = null;
        target.sexET = null;
        target.phoneET = null;
        target.wechatET = null;
        target.schoolET = null;
        target.introduceET = null;
        target.voiceBtn = null;
        target.playBtn = null;
        target.clearBtn = null;
        target.editLayout = null;
        target.previewBtn = null;
        target.commitBtn = null;
        target.bottomLL = null;

        // Removing each listener drops the anonymous instance that captured target, so these views
        // no longer reference the activity; the field is then nulled so this binding holds no
        // views either.
        view2131624110.setOnClickListener(null);
        view2131624110 = null;
        view2131624115.setOnClickListener(null);
        view2131624115 = null;
        view2131624116.setOnClickListener(null);
        view2131624116 = null;
        view2131624117.setOnClickListener(null);
        view2131624117 = null;
        view2131624118.setOnClickListener(null);
        view2131624118 = null;
        view2131624119.setOnClickListener(null);
        view2131624119 = null;
        view2131624103.setOnClickListener(null);
        view2131624103 = null;

        // This is cleared last, after every view is detached, and it is the state checked at the
        // top of unbind.
        this.target = null;
    }
}
