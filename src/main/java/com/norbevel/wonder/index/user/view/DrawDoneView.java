/*
 * Paged list of orders fetched through User.queryPaintFinished, shown in a RefreshRecyclerView.
 * Refresh, load-more and each onResumeView all call initData, which reads the page number from
 * refreshListView itself, so one request path serves all three. When the first page has no records
 * the list is hidden and a register panel appears, whose button opens CardEditActivity in
 * drawer-signup mode.
 */
package com.norbevel.wonder.index.user.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.norbevel.wonder.R;
import com.norbevel.wonder.base.api.ApiCall;
import com.norbevel.wonder.base.config.Config;
import com.norbevel.wonder.base.widget.RefreshRecyclerView;
import com.norbevel.wonder.base.widget.view.BaseView;
import com.norbevel.wonder.index.card.activity.CardEditActivity;
import com.norbevel.wonder.index.user.User;
import com.norbevel.wonder.index.user.adapter.OrderAdapter;
import com.norbevel.wonder.index.user.bean.OrderPageWithObj;

public class DrawDoneView extends BaseView {
    @BindView(R.id.refreshListView)
    RefreshRecyclerView refreshListView;
    @BindView(R.id.registerView)
    LinearLayout registerView;

    private OrderAdapter mAdapter;

    public DrawDoneView(Context context) {
        this(context, null);
    }

    public DrawDoneView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setContentView(R.layout.draw_them_view);
        ButterKnife.bind(this);
        // The adapter must be handed to refreshListView before any request, because onSuccess
        // feeds records into it.
        mAdapter = new OrderAdapter();
        refreshListView.initView(mAdapter);
        refreshListView.setOnChangeListener(new RefreshRecyclerView.OnChangeListener() {
            @Override
            public void onRefresh() {
                initData();
            }

            @Override
            public void onLoadmore() {
                initData();
            }
        });
    }

    private void initData() {
        User.i().queryPaintFinished(refreshListView.getPageNo(), Config.PAGE_SIZE, new ApiCall<OrderPageWithObj>() {
            @Override
            public void onSuccess(OrderPageWithObj orderPageWithObj) {
                // Empty means page 1 with a recordCount of 0. A later page with no records keeps
                // the list visible.
                boolean empty = refreshListView.getPageNo() == 1 && orderPageWithObj.obj.list.recordCount == 0;
                refreshListView.setVisibility(empty ? View.GONE : View.VISIBLE);
                registerView.setVisibility(empty ? View.VISIBLE : View.GONE);
                // Results are passed on even when empty, so refreshListView can finish its loading
                // state.
                refreshListView.onSuccess(orderPageWithObj.obj.list.record, orderPageWithObj.obj.list);
                // Resets the page after onSuccess so the next refresh or resume asks for page 1
                // again.
                if (empty) refreshListView.setPageNo(1);
            }

            @Override
            public void onFailure(String err) {
                // Only the list's loading state is ended; the empty panel keeps its last
                // visibility.
                refreshListView.onFailure();
            }
        });
    }


    @Override
    public void onResumeView() {
        super.onResumeView();
        initData();
    }

    @OnClick(R.id.registerBtn)
    void register() {
        CardEditActivity.biu(getContext(), CardEditActivity.ACTION_BE_DRAWER);
    }
}
