/*
 * Connects TopicHeaderView to its layout. The constructor finds the required adView by id and
 * stores it in the target, and unbind clears that field and the target.
 */
package com.norbevel.wonder.index.home.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norbevel.wonder.R;
import com.norbevel.wonder.base.widget.adview.AdView;

public class TopicHeaderView_ViewBinding<T extends TopicHeaderView> implements Unbinder {
    protected T target;

    @UiThread
    public TopicHeaderView_ViewBinding(T target, View source) {
        this.target = target;

        target.adView = Utils.findRequiredViewAsType(source, R.id.adView, "field 'adView'", AdView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A second unbind finds target null and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.adView = null;

        this.target = null;
    }
}
