/*
 * Connects CommentView's commentGV field to the R.id.commentGV view found in source. It passes the
 * FillListView type and a field description that Butter Knife uses to report a missing or
 * mismatched view. unbind clears the field and the stored target.
 */
package com.norbevel.wonder.index.ukiyoe.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norbevel.wonder.R;
import com.norbevel.wonder.base.widget.view.FillListView;

public class CommentView_ViewBinding<T extends CommentView> implements Unbinder {
    protected T target;

    @UiThread
    public CommentView_ViewBinding(T target, View source) {
        this.target = target;

        target.commentGV = Utils.findRequiredViewAsType(source, R.id.commentGV, "field 'commentGV'", FillListView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A second unbind throws, because the first one sets target to null at its end.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }

        // Nulling the field drops the view reference the target would otherwise keep after
        // unbinding.
        target.commentGV = null;

        this.target = null;
    }
}
