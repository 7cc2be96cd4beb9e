/*
 * Shows the record list of each QueryPacketRainPage response in a BaseListView backed by a
 * RedRainAdapter. The list view owns the paging. loadRainPage asks it for the current page number
 * and sends that, with Config.PAGE_SIZE, to queryPacketRainList. The result goes back to the list
 * view as either the page's records or a failure. start opens this screen by routing to its path
 * with a BaseExtra as JSON.
 */
package com.norbevel.wonder.index.home.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.norbevel.wonder.R;
import com.norbevel.wonder.base.activity.BaseActivity;
import com.norbevel.wonder.base.api.ApiCall;
import com.norbevel.wonder.base.bean.BaseExtra;
import com.norbevel.wonder.base.config.Config;
import com.norbevel.wonder.base.manager.Scheme;
import com.norbevel.wonder.base.widget.view.BaseListView;
import com.norbevel.wonder.index.home.Home;
import com.norbevel.wonder.index.home.adapter.RedRainAdapter;
import com.norbevel.wonder.index.home.bean.QueryPacketRainPage;

public class RainWithoutGetActivity extends BaseActivity {

    @BindView(R.id.refreshListView)
    BaseListView refreshListView;
    private RedRainAdapter adapter;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.rain_without_get_activity);
        ButterKnife.bind(this);
        adapter = new RedRainAdapter(getContext());
        // The adapter must be handed to the list view before any load, since results are delivered
        // through the list view rather than to the adapter directly.
        refreshListView.initView(adapter);
        // Refresh and load-more both call loadRainPage because the page number is read from
        // refreshListView.getPageNo() rather than kept here.
        refreshListView.setOnChangeListener(new BaseListView.OnChangeListener() {
            @Override
            public void onRefresh() {
                loadRainPage();
            }

            @Override
            public void onLoadmore() {
                loadRainPage();
            }
        });
        // First load on creation, using whatever page number the list view starts with.
        loadRainPage();
    }

    private void loadRainPage() {
        Home.i()
                .queryPacketRainList(refreshListView.getPageNo(), Config.PAGE_SIZE, new ApiCall<QueryPacketRainPage>() {
                    @Override
                    public void onSuccess(QueryPacketRainPage o) {
                        handleResult(o);
                    }

                    public void handleResult(QueryPacketRainPage response) {
                        // Passes both the record list and the whole page object, so the list view
                        // gets the records and the rest of the page object together.
                        refreshListView.onSuccess(response.obj.record, response.obj);
                    }

                    @Override
                    public void onFailure(String errMsg) {
                        // Only the list view is told of the failure; no page state is kept here to
                        // roll back.
                        refreshListView.onFailure();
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

    /**
     * Routes to /index/rainWithoutGet with the extra serialised by toJsonString.
     */
    public static void start(Context context, BaseExtra extra) {
        Scheme.b(context)
                .path("/index/rainWithoutGet")
                .obj(extra.toJsonString())
                .biu();
    }

}
