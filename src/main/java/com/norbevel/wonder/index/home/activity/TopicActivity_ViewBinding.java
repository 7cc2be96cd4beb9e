/*
 * ButterKnife binder for TopicActivity. The constructor looks up the four annotated views in
 * source, assigns them to the activity's fields, and sends drawBtn clicks to onViewClicked through
 * a debouncing listener. unbind clears those fields and the listener, and it can run only once.
 */
package com.norbevel.wonder.index.home.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norbevel.wonder.R;
import com.norbevel.wonder.base.widget.RefreshRecyclerView;
import com.norbevel.wonder.base.widget.view.BaseTextView;
import com.norbevel.wonder.index.home.view.TopicFilterView;

public class TopicActivity_ViewBinding<T extends TopicActivity> implements Unbinder {
    protected T target;

    /**
     * Kept separately so that unbind can detach the click listener after target.drawBtn has been
     * cleared.
     */
    private View drawBtnView;

    @UiThread
    public TopicActivity_ViewBinding(final T target, View source) {
        this.target = target;

        target.cuteList = Utils.findRequiredViewAsType(source, R.id.cuteList, "field 'cuteList'", RefreshRecyclerView.class);
        target.filterView = Utils.findRequiredViewAsType(source, R.id.filterView, "field 'filterView'", TopicFilterView.class);
        target.titleTV = Utils.findRequiredViewAsType(source, R.id.titleTV, "field 'titleTV'", BaseTextView.class);
        View view;
        // Looked up once as a plain View because it serves both the field and the click handler;
        // the description names both in the error raised when the view is missing.
        view = Utils.findRequiredView(source, R.id.drawBtn, "field 'drawBtn' and method 'onViewClicked'");
        target.drawBtn = Utils.castView(view, R.id.drawBtn, "field 'drawBtn'", BaseTextView.class);
        drawBtnView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A second call throws, because the first call sets target to null at its end.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.cuteList = null;
        target.filterView = null;
        target.titleTV = null;
        target.drawBtn = null;

        drawBtnView.setOnClickListener(null);
        drawBtnView = null;

        this.target = null;
    }
}
