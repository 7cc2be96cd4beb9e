/*
 * Shows the comment list below a post and opens a dialog for writing a new top-level comment on
 * it. The constructor inflates the layout, binds the views and attaches an initially empty
 * CommentAdapter to the list. `setData` either hides the footer or replaces the adapter's rows and
 * remembers the post. `onClick` uses that remembered post to build the dialog arguments. `info` is
 * only assigned when the list has records, so the comment button relies on `setData` having been
 * called first with a non-empty record list.
 */
package com.norbevel.wonder.index.ukiyoe.widget;

import android.content.Context;
import android.os.Bundle;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.norbevel.wonder.R;
import com.norbevel.wonder.base.activity.BaseActivity;
import com.norbevel.wonder.base.utils.EmptyUtil;
import com.norbevel.wonder.base.utils.JsonUtil;
import com.norbevel.wonder.base.widget.loadmore.CommentDialog;
import com.norbevel.wonder.base.widget.view.BaseView;
import com.norbevel.wonder.base.widget.view.FillListView;
import com.norbevel.wonder.index.ukiyoe.activity.UkiyoeDetailActivity;
import com.norbevel.wonder.index.ukiyoe.adapter.CommentAdapter;
import com.norbevel.wonder.index.ukiyoe.bean.CommentBean;
import com.norbevel.wonder.index.ukiyoe.bean.CommentExtra;
import com.norbevel.wonder.index.ukiyoe.bean.CommentPage;
import com.norbevel.wonder.index.ukiyoe.bean.UkiyoeHeadBean;

public class UkiyoeFooterView extends BaseView {
    @BindView(R.id.commentLV)
    FillListView commentLV;
    @BindView(R.id.footView)
    LinearLayout footView;

    private CommentAdapter footerAdapter;
    private CommentPage.CommentObj mCommentList;
    /**
     * The post the footer belongs to; `onClick` takes its `id` and `fromUid` when building the
     * comment target.
     */
    private UkiyoeHeadBean.ObjBean info;

    public UkiyoeFooterView(Context context) {
        this(context, null);
    }

    public UkiyoeFooterView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setContentView(R.layout.ukiyoe_footer_view);
        // Binding must follow `setContentView`, because the bound views only exist once the layout
        // is inflated.
        ButterKnife.bind(this);
        footerAdapter = new CommentAdapter(context, null);
        footerAdapter.setIsPaint(0);
        // The list is wired here once; later `setData` calls only change the adapter's contents.
        commentLV.setAdapter(footerAdapter);
    }

    public void setData(CommentPage.CommentObj commentList, UkiyoeHeadBean.ObjBean info) {
        // When either argument is empty, the call returns without touching visibility, stored
        // state or adapter rows.
        if (EmptyUtil.isEmpty(commentList)||EmptyUtil.isEmpty(info)) return;
        if (EmptyUtil.isEmpty(commentList.record)) {
            // When there are no records, the footer is hidden but the previously stored list, post
            // and adapter rows are kept.
            footView.setVisibility(GONE);
        } else {
            footView.setVisibility(VISIBLE);
            mCommentList = commentList;
            this.info = info;
            // Clearing before `addAll` makes each call replace the rows instead of appending to
            // the previous page.
            footerAdapter.clear();
            footerAdapter.addAll(commentList.record);
        }
    }

    @OnClick(R.id.commentBtn)
    public void onClick() {
        final CommentExtra commentExtra = new CommentExtra();
        // Zero `rootId` and `pid` make this a new comment on the post itself rather than a reply
        // inside a thread; the post author is set as the reply target.
        commentExtra.rootId = 0;
        commentExtra.pid = 0;
        commentExtra.paintId = info.id;
        commentExtra.isPaint = 0;
        commentExtra.replyUid = info.fromUid;
        // The dialog gets the comment target as a JSON string under "EXTRA_OBJ" in its arguments
        // bundle.
        String obj = JsonUtil.toString(commentExtra);
        CommentDialog commentDialog = new CommentDialog();
        Bundle bundle = new Bundle();
        bundle.putString("EXTRA_OBJ", obj);
        commentDialog.setArguments(bundle);
        commentDialog.setOnCommentListener(new CommentDialog.OnCommentListener() {
            @Override
            public void onComment(CommentBean commentInfo) {
                ((UkiyoeDetailActivity) getActivity()).getHead();
            }
        });
        // The context must be a BaseActivity, since its support fragment manager is used to show
        // the dialog.
        commentDialog.show(((BaseActivity) getContext()).getSupportFragmentManager(), "commentDialog");
    }


}
