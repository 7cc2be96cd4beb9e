/*
 * Shows a paged order list in a refreshable recycler list, with the adapter set to
 * OrderAdapter.TYPE_ORDER_DRAW_ME, and swaps in a register panel when the first page is empty. The
 * constructor inflates the layout, binds the fields and routes both refresh and load-more to
 * initData. initData asks User for the page number that refreshListView reports. onResumeView
 * reloads the same way, and the register button opens CardEditActivity with ACTION_BE_DRAWER.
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

public class DrawThemView extends BaseView {
    @BindView(R.id.refreshListView)
    RefreshRecyclerView refreshListView;
    @BindView(R.id.registerView)
    LinearLayout registerView;

    private OrderAdapter mAdapter;

    public DrawThemView(Context context) {
        this(context, null);
    }

    public DrawThemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setContentView(R.layout.draw_them_view);
        // Binding has to follow setContentView so the bound ids exist, and refreshListView is used
        // immediately afterwards.
        ButterKnife.bind(this);
        mAdapter = new OrderAdapter();
        mAdapter.orderType=OrderAdapter.TYPE_ORDER_DRAW_ME;
        refreshListView.initView(mAdapter);
        // Both callbacks run the same request, so refresh and load-more differ only in the page
        // number refreshListView holds at that moment.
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
        User.i().queryPaintReq(0, refreshListView.getPageNo(), Config.PAGE_SIZE, new ApiCall<OrderPageWithObj>() {
            @Override
            public void onSuccess(OrderPageWithObj response) {
                // For example, page 1 with recordCount 0 hides the list and shows the register
                // panel. Page 2 with 0 records leaves the list visible.
                boolean firstAndEmpty = refreshListView.getPageNo() == 1 && response.obj.list.recordCount == 0;
                refreshListView.setVisibility(firstAndEmpty ? View.GONE : View.VISIBLE);
                registerView.setVisibility(firstAndEmpty ? View.VISIBLE : View.GONE);
                // The records are handed to the list even when the result is empty, so its paging
                // state is updated in both cases.
                refreshListView.onSuccess(response.obj.list.record, response.obj.list);
                // After an empty first page, the page number is put back to 1 once onSuccess has
                // run. The next refresh or resume then asks for page 1 again.
                if (firstAndEmpty)
                    refreshListView.setPageNo(1);
            }

            @Override
            public void onFailure(String errMsg) {
                // The error text is not shown; the list is only told that the load failed.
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
