/*
 * Shows the gratuity list for one paint with a RewardHeaderView above it. onCreate parses the
 * launch data into a RewardExtra, sets up the list and header, and runs initData, which also
 * serves refresh and load-more. Unlike PayActivity, the header is refreshed from each response,
 * and an empty response leaves the earlier rows untouched.
 */
package com.norbevel.wonder.index.ukiyoe.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.norbevel.wonder.R;
import com.norbevel.wonder.base.activity.BaseActivity;
import com.norbevel.wonder.base.api.ApiCall;
import com.norbevel.wonder.base.utils.EmptyUtil;
import com.norbevel.wonder.base.utils.JsonUtil;
import com.norbevel.wonder.base.widget.view.BaseListView;
import com.norbevel.wonder.index.ukiyoe.Ukiyoe;
import com.norbevel.wonder.index.ukiyoe.adapter.RewardAdapter;
import com.norbevel.wonder.index.ukiyoe.bean.RewardExtra;
import com.norbevel.wonder.index.ukiyoe.bean.RewardPage;
import com.norbevel.wonder.index.ukiyoe.view.RewardHeaderView;

public class RewardActivity extends BaseActivity {

    @BindView(R.id.refreshListView)
    BaseListView refreshListView;
    RewardAdapter mAdapter;
    private RewardExtra extra;
    private RewardHeaderView headerView;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.reward_activity);
        ButterKnife.bind(this);
        // When mObj is empty, a new RewardExtra is used, so extra is never null, although
        // extra.payBean and paintId then hold only that class's defaults.
        if (EmptyUtil.isEmpty(mObj))
            extra = new RewardExtra();
        else
            extra = JsonUtil.toObject(mObj, RewardExtra.class);

        mAdapter = new RewardAdapter(getContext());
        refreshListView.initView(mAdapter);
        headerView = new RewardHeaderView(getContext());
        // This first header content comes from the launch data. Each successful response replaces
        // it with response.obj in initData.
        headerView.setData(extra.payBean);
        refreshListView.addHeaderView(headerView);
        refreshListView.setOnChangeListener(new BaseListView.OnChangeListener() {
            @Override
            public void onRefresh() {
                initData();
            }

            @Override
            public void onLoadmore() {
                initData();
            }
        });

        initData();
    }

    public void initData() {
        // Target type 4 here, where PayActivity asks with 3, for the same kind of paint id.
        Ukiyoe.i().getGratuityList(4, extra.paintId, new ApiCall<RewardPage>() {
            @Override
            public void onSuccess(RewardPage response) {
                // The header is updated before the empty check, so response.obj is passed to it
                // even when it is empty.
                headerView.setData(response.obj);
                refreshListView.refreshComplete();
                // When the object or the list is empty, the adapter is not cleared, so rows from
                // an earlier successful response stay on screen.
                if (EmptyUtil.isEmpty(response.obj) || EmptyUtil.isEmpty(response.obj.gratuityList))
                    refreshListView.loadmoreEnd();
                else {
                    mAdapter.clear();
                    mAdapter.addAll(response.obj.gratuityList);
                    // One unpaged list: nothing more to load.
                    refreshListView.loadmoreEnd();
                }
            }

            @Override
            public void onFailure(String errMsg) {
                // A failed request changes only the indicators, and the current rows and header
                // stay as they were.
                refreshListView.refreshComplete();
                refreshListView.loadmoreError();
            }
        });
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
