/*
 * Shows a paged grid of red-packet rain entries with pull-to-refresh and load-more, and fills a
 * notice above it from the first entry of page 1. Both gestures call initData, which requests
 * pageNo from Home. The callback either replaces the grid (page 1) or appends to it, reports the
 * outcome to the load-more footer and advances pageNo. The first load is started automatically by
 * the refresh frame, and a non-empty mObj is saved as the red id.
 */
package com.norbevel.wonder.index.home.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.norbevel.wonder.R;
import com.norbevel.wonder.base.activity.BaseActivity;
import com.norbevel.wonder.base.api.ApiCall;
import com.norbevel.wonder.base.config.Config;
import com.norbevel.wonder.base.pref.SharedPref;
import com.norbevel.wonder.base.utils.EmptyUtil;
import com.norbevel.wonder.base.widget.loadmore.ApPtrUIhandlerUtil;
import com.norbevel.wonder.base.widget.loadmore.BaseHeader;
import com.norbevel.wonder.base.widget.loadmore.GridViewWithHeaderAndFooter;
import com.norbevel.wonder.base.widget.loadmore.LoadMoreContainer;
import com.norbevel.wonder.base.widget.loadmore.LoadMoreGridViewContainer;
import com.norbevel.wonder.base.widget.loadmore.LoadMoreHandler;
import com.norbevel.wonder.base.widget.loadmore.PtrClassicFrameLayout;
import com.norbevel.wonder.base.widget.loadmore.PtrDefaultHandler;
import com.norbevel.wonder.base.widget.loadmore.PtrFrameLayout;
import com.norbevel.wonder.base.widget.loadmore.PtrHandler;
import com.norbevel.wonder.base.widget.view.BaseTextView;
import com.norbevel.wonder.index.home.Home;
import com.norbevel.wonder.index.home.adapter.RedRainAdapter;
import com.norbevel.wonder.index.home.bean.QueryPacketRainInfo;
import com.norbevel.wonder.index.home.bean.QueryPacketRainPage;

public class RedActivity extends BaseActivity {
    @BindView(R.id.notifyTV)
    BaseTextView notifyTV;

    private PtrClassicFrameLayout refreshView;
    private GridViewWithHeaderAndFooter listView;
    private RedRainAdapter mAdapter;
    private LoadMoreGridViewContainer loadView;
    /**
     * Next page to request. The refresh handler resets it to 1 and every successful response
     * advances it, so after the automatic first load it reads 2 and the next load-more asks for
     * page 2.
     */
    private int pageNo = 1;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.red_activity);
        ButterKnife.bind(this);
        initView();
        // mObj comes from BaseActivity. When it is non-empty it must parse as a decimal integer,
        // because Integer.parseInt throws NumberFormatException otherwise; the number is stored as
        // the red id in shared preferences.
        if (!EmptyUtil.isEmpty(mObj)) {
            SharedPref.i(getApplicationContext()).setRedId(
                    Integer.parseInt(mObj)
            );
        }
    }

    private void initView() {
        initPullRefreshView();
        initProductGridView();
    }

    private void initData() {
        // Shared by pull-to-refresh and load-more. The page sent is pageNo at call time, while the
        // branch below reads the field again when the response arrives.
        Home.i().queryPacketRainList(pageNo, Config.PAGE_SIZE, new ApiCall<QueryPacketRainPage>() {
            @Override
            public void onSuccess(QueryPacketRainPage response) {
                // Page 1 replaces the grid: a running pull-refresh is closed, otherwise the grid
                // scrolls back to the top before the old rows are cleared.
                if (pageNo == 1) {
                    if (refreshView.isRefreshing()) {
                        refreshView.refreshComplete();
                    } else {
                        listView.smoothScrollToPosition(0);
                    }
                    mAdapter.clear();
                    mAdapter.addAll(response.obj.record);
                    // Both counts come from the first record, so the notice is filled only when
                    // page 1 has one.
                    if (!EmptyUtil.isEmpty(response.obj.record)) {
                        QueryPacketRainInfo item = response.obj.record.get(0);
                        notifyTV.setText(
                                String.format(
                                        "当前共有%d个土豪发起了求画红包雨，还剩%d个红包未领取"
                                        , item.packetRainNum
                                        , item.packetNum
                                )
                        );
                    }
                } else {
                    mAdapter.addAll(response.obj.record);
                }
                // Tells the footer whether the result was empty and whether more pages exist,
                // which decides whether further load-more calls follow.
                loadView.loadMoreFinish(response.obj.isEmpty(), response.obj.hasMore());
                // Advanced even when hasMore() is false, whereas the search screen advances only
                // while more pages remain.
                pageNo++;
            }

            @Override
            public void onFailure(String errMsg) {
                // Ends the refresh and shows the failure in the footer; pageNo is unchanged.
                refreshView.refreshComplete();
                loadView.loadMoreError(0, errMsg);
            }
        });
    }

    private void initPullRefreshView() {
        refreshView = findViewById(R.id.refreshView);
        BaseHeader header = ApPtrUIhandlerUtil.createHeader(getContext(), refreshView);
        refreshView.setPtrHandler(new PtrHandler() {

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // Resetting pageNo before fetching makes the response take the page-1 branch and
                // replace the grid contents.
                pageNo = 1;
                initData();
            }

            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                // A pull may start only when the grid can no longer scroll up; the check uses
                // listView rather than the content view passed in.
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, listView, header);
            }
        });

        refreshView.disableWhenHorizontalMove(true);
        refreshView.setHeaderView(header);
        refreshView.addPtrUIHandler(header);
        refreshView.setPullToRefresh(false);
        refreshView.setKeepHeaderWhenRefresh(true);
        // The first load comes from posting autoRefresh 100 ms after the frame is set up. That
        // runs onRefreshBegin, which fetches page 1.
        refreshView.postDelayed(new Runnable() {
            @Override
            public void run() {
                refreshView.autoRefresh();
            }
        }, 100);
    }

    private void initProductGridView() {
        listView = findViewById(R.id.listView);
        mAdapter = new RedRainAdapter(getContext());
        loadView = findViewById(R.id.loadView);
        loadView.useDefaultFooter();
        loadView.setShowLoadingForFirstPage(true);
        // Load-more calls initData with the current pageNo, which the previous success has already
        // advanced.
        loadView.setLoadMoreHandler(new LoadMoreHandler() {
            @Override
            public void onLoadMore(LoadMoreContainer loadMoreContainer) {
                initData();
            }
        });
        listView.setAdapter(mAdapter);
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
