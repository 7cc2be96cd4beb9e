/*
 * Binds a root comment's avatar, author name and ctime into a ukiyoe_common_item row; the content
 * and replies are not displayed.
 */
package com.norbevel.wonder.index.ukiyoe.adapter;

import android.content.Context;

import com.norbevel.wonder.R;
import com.norbevel.wonder.base.widget.adapter.BaseAdapterHelper;
import com.norbevel.wonder.base.widget.adapter.QuickAdapter;
import com.norbevel.wonder.base.widget.view.BaseTextView;
import com.norbevel.wonder.index.ukiyoe.bean.CommentBean;
import com.norbevel.wonder.index.ukiyoe.bean.CommentPage;

public class PaintCommentAdapter extends QuickAdapter<CommentPage.CommentRoot> {

    public PaintCommentAdapter(Context context) {
        super(context, R.layout.ukiyoe_common_item);
    }

    @Override
    protected void convert(BaseAdapterHelper helper, CommentPage.CommentRoot t) {
        // rootComment must be non-null, because there is no empty check before its fields are
        // read.
        CommentBean item = t.rootComment;
        helper.resize(R.id.avatarIV, item.headImgUrl);
        helper.setText(R.id.nameTV, item.uname);
        helper.setText(R.id.timeTV, item.ctime);
        BaseTextView commentTV = helper.getView(R.id.commentTV);
    }
}
