/*
 * Shows a paged list of business records in a BaseListView backed by a BusinessAdapter. The
 * constructor inflates and binds the layout, then attaches the adapter and a change listener.
 * Every load goes through getData, which asks HomeApi for a page and hands the result or the
 * failure back to the list view. A load starts when the view becomes visible, on pull-to-refresh
 * and on load-more.
 */
package com.norbevel.wonder.index.home.view;

import android.content.Context;
import android.util.AttributeSet;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.norbevel.wonder.R;
import com.norbevel.wonder.base.api.ApiCall;
import com.norbevel.wonder.base.widget.view.BaseListView;
import com.norbevel.wonder.base.widget.view.BaseView;
import com.norbevel.wonder.index.home.HomeApi;
import com.norbevel.wonder.index.home.adapter.BusinessAdapter;
import com.norbevel.wonder.index.home.bean.BusinessResp;

public class BussinessView extends BaseView {

    @BindView(R.id.refreshListView)
    BaseListView refreshListView;
    BusinessAdapter adapter;

    public BussinessView(Context context) {
        this(context, null);
    }

    public BussinessView(Context context, AttributeSet attrs) {
        super(context, attrs);

        setContentView(R.layout.bussiness_view);
        ButterKnife.bind(this);

        initView();

    }

    private void initView() {

        adapter = new BusinessAdapter(getContext());

        refreshListView.setAdapter(adapter);


        // Refresh and load-more run the same request, so the page that gets fetched depends only
        // on the list view's page field at the moment of the call.
        refreshListView.setOnChangeListener(new BaseListView.OnChangeListener() {
            @Override
            public void onRefresh() {
                getData();
            }

            @Override
            public void onLoadMore() {
                getData();
            }
        });


    }

    private void getData() {

        // Passes 1, the list's current page and 10 to the request. The success path casts the
        // response to BusinessResp, so the API must return that type here.
        HomeApi.getInstance().getBusinessList(1, refreshListView.page, 10, new ApiCall() {
            @Override
            public void onSuccess(Object response) {
                showRecords((BusinessResp) response);
            }

            @Override
            public void onFailure(String message) {
                refreshListView.loadFailed();
            }

            public void showRecords(BusinessResp response) {
                refreshListView.setData(response.obj.record, response.obj);
            }
        });

    }


    @Override
    public void onVisible() {
        super.onVisible();
        // Starts a new load every time the view becomes visible, after the base class has handled
        // visibility.
        getData();
    }
}
