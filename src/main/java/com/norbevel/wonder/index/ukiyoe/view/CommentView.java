/*
 * Shows a product's comments in a FillListView through a CommentAdapter, with a foot view that
 * loads more. setData fills the adapter from the item's cached commentPage and adds the foot only
 * while more exists and the list is not yet expanded. Clicking the foot sets isOpen and calls
 * initData, which queries with a page size of 200 instead of 3 and stores the result back on the
 * item. The foot is re-added only if the server still reports more. The constructor runs initView
 * after ButterKnife.bind because initView attaches the adapter to commentGV.
 */
package com.norbevel.wonder.index.ukiyoe.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.norbevel.wonder.R;
import com.norbevel.wonder.base.api.ApiCall;
import com.norbevel.wonder.base.utils.CuteToast;
import com.norbevel.wonder.base.utils.EmptyUtil;
import com.norbevel.wonder.base.utils.LogUtil;
import com.norbevel.wonder.base.widget.ViewHelper;
import com.norbevel.wonder.base.widget.view.BaseView;
import com.norbevel.wonder.base.widget.view.FillListView;
import com.norbevel.wonder.index.ukiyoe.Ukiyoe;
import com.norbevel.wonder.index.ukiyoe.adapter.CommentAdapter;
import com.norbevel.wonder.index.ukiyoe.bean.CommentPage;
import com.norbevel.wonder.index.ukiyoe.bean.UkiyoeBean;

public class CommentView extends BaseView {
    @BindView(R.id.commentGV)
    FillListView commentGV;
    private CommentFootView commentFootView;
    /**
     * Becomes true on the first foot click and no code in this class sets it back to false. Once
     * it is true, setData always hides the foot.
     */
    private boolean isOpen = false;
    private CommentAdapter commentAdapter;
    private ViewHelper helper;
    /**
     * The last item passed to setData. initData reads its id and overwrites its commentPage, so it
     * needs a non-null item set first.
     */
    private UkiyoeBean item;

    public CommentView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setContentView(R.layout.comment_view);
        ButterKnife.bind(this);
        initView();
    }

    public CommentView(Context context) {
        this(context, null);
    }

    private void initView() {
        LogUtil.e("initView");
        helper = new ViewHelper(mView);
        commentFootView = new CommentFootView(getContext());
        commentAdapter = new CommentAdapter(getContext(), this);
        commentAdapter.setIsPaint(1);
        commentGV.setAdapter(commentAdapter);
    }

    public void setData(UkiyoeBean item, boolean isForce) {
        LogUtil.e("setData");
        this.item = item;
        // The item is stored before this check, so on a null item, a missing page or an empty
        // record list, the adapter, the foot and the click listener all stay as they were.
        if (EmptyUtil.isEmpty(item) || EmptyUtil.isEmpty(item.commentPage) || EmptyUtil.isEmpty(item.commentPage.record)) {
            return;
        }
        if (item.commentPage.hasMore() && !isOpen) {
            showFoot();
        } else {
            hideFoot();
        }
        // Clearing before addAll makes repeated setData calls replace the rows rather than append
        // to them.
        commentAdapter.clear();
        commentAdapter.addAll(item.commentPage.record);
        // Set again on every call, and each call replaces the previous listener, so one click
        // triggers one load.
        commentFootView.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                isOpen = true;
                initData();
            }
        });
    }

    /**
     * Requests page commentFootView.pageNo. With isOpen true the size is 200, so a later call asks
     * for the same page with the larger size.
     */
    public void initData() {
        // Expanded list loads up to 200 comments, collapsed list only 3
        Ukiyoe.i().queryCommentByProduceId(item.id, commentFootView.pageNo, isOpen ? 200 : 3, new ApiCall<CommentPage>() {

            @Override
            public void onSuccess(CommentPage response) {
                // Removing the foot first means it is re-added below the new rows only when
                // response.obj.hasMore() is true.
                hideFoot();
                // Writing the page back onto the item lets a later setData with the same item show
                // the loaded rows without another request.
                item.commentPage = response.obj;
                commentAdapter.clear();
                commentAdapter.addAll(response.obj.record);
                if (response.obj.hasMore()) {
                    showFoot();
                } else {
                    hideFoot();
                }
            }

            @Override
            public void onFailure(String errMsg) {
                CuteToast.showShort(getContext().getApplicationContext(), errMsg);
            }
        });
    }

    public void showFoot() {
        // Counts every footer on the list, so if some other footer is already present,
        // commentFootView is not added.
        if (commentGV.getFooterViewsCount() == 0) {
            commentGV.addFooterView(commentFootView);
        }
    }

    public void hideFoot() {
        // Likewise removes commentFootView whenever any footer exists.
        if (commentGV.getFooterViewsCount() > 0) {
            commentGV.removeFooterView(commentFootView);
        }
    }
}
