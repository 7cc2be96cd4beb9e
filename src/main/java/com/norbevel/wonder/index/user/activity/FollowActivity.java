/*
 * Sets up a screen that wraps a grid in a pull-to-refresh frame and gives the grid a load-more
 * footer. A pull-down refresh and a scroll-to-end load-more both route into the same initData
 * method. Setup order matters: the refresh callbacks read listLV, which is only assigned
 * afterwards in initProductGridView. An automatic refresh is posted shortly after creation, so the
 * first load goes through the same refresh path as a manual pull.
 */
package com.norbevel.wonder.index.user.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;

import com.norbevel.wonder.R;
import com.norbevel.wonder.base.activity.BaseActivity;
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
import com.norbevel.wonder.index.user.adapter.FollowAdapter;

public class FollowActivity extends BaseActivity {
    private PtrClassicFrameLayout ptrFrameView;

    private int pageNo = 1;
    private GridViewWithHeaderAndFooter listLV;
    private FollowAdapter mAdapter;
    private LoadMoreGridViewContainer loadMoreGridViewContainer;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.follow_activity);
        initView();
    }

    /**
     * The pull-refresh setup runs first but refers to listLV, which only the second step assigns.
     * The delayed auto refresh is posted, so it runs after onCreate has returned and both steps
     * are done.
     */
    private void initView() {
        // 初始化下拉刷新
        initPullRefreshView();
        // 加载商品列表
        initProductGridView();

    }

    private void initData() {

    }

    private void initPullRefreshView() {
        ptrFrameView = findViewById(R.id.ptrFrameView);
        BaseHeader header = ApPtrUIhandlerUtil.createHeader(getContext(), ptrFrameView);

        ptrFrameView.setPtrHandler(new PtrHandler() {
            @Override
            public void onRefreshBegin(final PtrFrameLayout frame) {
                initData();
            }

            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                // The pull check is made against listLV rather than the content view passed in, so
                // the grid's scroll position decides whether a pull may start.
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, listLV, header);
            }
        });

        ptrFrameView.disableWhenHorizontalMove(true);
        // The same header object is both the displayed view and a registered UI handler, so it
        // draws the header and also receives the frame's refresh progress.
        ptrFrameView.setHeaderView(header);
        ptrFrameView.addPtrUIHandler(header);
        ptrFrameView.setPullToRefresh(false);
        ptrFrameView.setKeepHeaderWhenRefresh(true);
        // The 100 ms post lets creation and layout finish before autoRefresh fires onRefreshBegin,
        // which makes initData run as the first load.
        ptrFrameView.postDelayed(new Runnable() {
            @Override
            public void run() {
                ptrFrameView.autoRefresh();
            }
        }, 100);
    }

    private void initProductGridView() {
        listLV = findViewById(R.id.listLV);
        mAdapter = new FollowAdapter(getContext());
        // 上啦加载更多
        loadMoreGridViewContainer = findViewById(R.id.loadmoreContainer);
        loadMoreGridViewContainer.useDefaultFooter();
        loadMoreGridViewContainer.setShowLoadingForFirstPage(true);
        // Load-more calls the same initData as a refresh; nothing here passes page information to
        // it.
        loadMoreGridViewContainer.setLoadMoreHandler(new LoadMoreHandler() {
            @Override
            public void onLoadMore(LoadMoreContainer loadMoreContainer) {
                initData();
            }
        });
        listLV.setAdapter(mAdapter);

    }

    //===========================================Activity生命周期===========================================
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
}
