/*
 * Footer view that inflates comment_foot_view and carries a public pageNo. CommentView passes
 * pageNo as the page number whenever it queries comments.
 */
package com.norbevel.wonder.index.ukiyoe.view;

import android.content.Context;
import android.util.AttributeSet;

import com.norbevel.wonder.R;
import com.norbevel.wonder.base.widget.view.BaseView;

public class CommentFootView extends BaseView {

    /**
     * Starts at 1, and nothing in this class changes it.
     */
    public int pageNo = 1;

    public CommentFootView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setContentView(R.layout.comment_foot_view);
    }

    public CommentFootView(Context context) {
        this(context, null);
    }
}
