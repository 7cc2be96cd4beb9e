/*
 * Shows the gratuity list for one paint in a refreshable list, with a PayHeaderView above it.
 * onCreate parses the launch data in mObj into a RewardExtra, wires the adapter and header into
 * the list, and runs initData. initData also handles both pull-to-refresh and load-more. Each
 * successful response replaces all rows and ends load-more, so the list is a single unpaged fetch
 * keyed by extra.paintId.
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
import com.norbevel.wonder.index.ukiyoe.view.PayHeaderView;

public class PayActivity extends BaseActivity {

    @BindView(R.id.refreshListView)
    BaseListView refreshListView;
    RewardAdapter mAdapter;
    private RewardExtra extra;
    private PayHeaderView headerView;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.pay_activity);
        ButterKnife.bind(this);
        // When mObj is empty, a new RewardExtra is used instead, so extra is never left null and
        // paintId keeps whatever default that class gives it.
        if (EmptyUtil.isEmpty(mObj))
            extra = new RewardExtra();
        else
            extra = JsonUtil.toObject(mObj, RewardExtra.class);

        mAdapter = new RewardAdapter(getContext());
        refreshListView.initView(mAdapter);
        headerView = new PayHeaderView(getContext());
        // The header is filled once from the launch data. Later responses do not update it, unlike
        // the header in RewardActivity.
        headerView.setData(extra);
        refreshListView.addHeaderView(headerView);
        // Refresh and load-more both call initData, and initData sends no page number, so either
        // gesture simply fetches the whole list again.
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
        // Target type 3 asks for the gratuity list in this screen's form. RewardActivity asks with
        // 4 for the same paint id.
        Ukiyoe.i().getGratuityList(3, extra.paintId, new ApiCall<RewardPage>() {
            @Override
            public void onSuccess(RewardPage response) {
                // Clearing first makes each call replace the rows, as in RewardActivity.
                mAdapter.clear();
                // An empty object or list leaves no rows.
                if (!EmptyUtil.isEmpty(response.obj) && !EmptyUtil.isEmpty(response.obj.gratuityList))
                    mAdapter.addAll(response.obj.gratuityList);
                refreshListView.refreshComplete();
                // One unpaged list: nothing more to load.
                refreshListView.loadmoreEnd();
            }

            @Override
            public void onFailure(String errMsg) {
                // On failure the rows already shown stay in place. Only the refresh and load-more
                // indicators change state.
                refreshListView.refreshComplete();
                refreshListView.loadmoreError();
            }
        });
    }

    /**
     * These lifecycle overrides only call through to BaseActivity and add no behaviour of their
     * own.
     */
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
