/*
 * Shows a paged order list with the adapter set to OrderAdapter.TYPE_ORDER_TO_BE_DONE, and swaps
 * in a register panel when the first page is empty. The constructor inflates draw_them_view, binds
 * the fields and routes refresh and load-more to initData. initData asks User.queryPaintToBeDone
 * for the page number refreshListView reports. onResumeView reloads, and the register button opens
 * CardEditActivity with ACTION_BE_DRAWER.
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

public class DrawTobeDoneView extends BaseView {
    @BindView(R.id.refreshListView)
    RefreshRecyclerView refreshListView;
    @BindView(R.id.registerView)
    LinearLayout registerView;

    private OrderAdapter mAdapter;

    public DrawTobeDoneView(Context context) {
        this(context, null);
    }

    public DrawTobeDoneView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // This view inflates the draw_them_view layout, so both list views rely on its
        // refreshListView, registerView and registerBtn ids.
        setContentView(R.layout.draw_them_view);
        ButterKnife.bind(this);
        mAdapter = new OrderAdapter();
        // The order type is set through setOrderType here rather than by assigning the field
        // directly.
        mAdapter.setOrderType(OrderAdapter.TYPE_ORDER_TO_BE_DONE);
        refreshListView.initView(mAdapter);
        // Refresh and load-more run the same request. The page asked for is whatever number
        // refreshListView holds when initData runs.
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
        User.i().queryPaintToBeDone(refreshListView.getPageNo(), Config.PAGE_SIZE, new ApiCall<OrderPageWithObj>() {
            @Override
            public void onSuccess(OrderPageWithObj response) {
                // For example, page 1 with recordCount 0 hides the list and shows the register
                // panel. A later page with 0 records keeps the list visible.
                boolean firstAndEmpty = refreshListView.getPageNo() == 1 && response.obj.list.recordCount == 0;
                refreshListView.setVisibility(firstAndEmpty ? View.GONE : View.VISIBLE);
                registerView.setVisibility(firstAndEmpty ? View.VISIBLE : View.GONE);
                refreshListView.onSuccess(response.obj.list.record, response.obj.list);
                // Setting the page number back to 1 after onSuccess makes the next load request
                // page 1 again.
                if (firstAndEmpty)
                    refreshListView.setPageNo(1);
            }

            @Override
            public void onFailure(String errMsg) {
                // The failure text is ignored; only the list's failure state is updated.
                refreshListView.onFailure();
            }
        });
    }

    @Override
    public void onResumeView() {
        // Each resume triggers a fresh request at the current page number.
        super.onResumeView();
        initData();
    }

    @OnClick(R.id.registerBtn)
    void register() {
        CardEditActivity.biu(getContext(), CardEditActivity.ACTION_BE_DRAWER);
    }
}
