/*
 * BaseListView combines a pull-to-refresh frame, a grid with header and footer support, and a
 * load-more footer into one paged list. initView must come first: it stores the adapter and then
 * looks up and configures the frame and the grid, which every other method uses. A pull resets
 * pageNo to 1 and calls onRefresh; reaching the footer calls onLoadmore. onSuccess and onFailure
 * close the loading states and update the adapter and pageNo, and the caller reads the next page
 * through getPageNo.
 */
package com.norbevel.wonder.base.widget.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.norbevel.wonder.R;
import com.norbevel.wonder.base.bean.ApiRespPage;
import com.norbevel.wonder.base.utils.EmptyUtil;
import com.norbevel.wonder.base.widget.adapter.QuickAdapter;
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

import java.util.List;

public class BaseListView extends BaseView {

    private PtrClassicFrameLayout refreshView;
    private GridViewWithHeaderAndFooter listView;
    private LoadMoreGridViewContainer loadView;
    private QuickAdapter mAdapter;
    private OnChangeListener mOnChangeListener;
    /**
     * Page the next request should fetch; it starts at 1.
     */
    private int pageNo = 1;

    public interface OnChangeListener {
        void onRefresh();

        void onLoadmore();
    }

    public BaseListView(Context context) {
        this(context, null);
    }

    public BaseListView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        setContentView(R.layout.base_list_view);
    }

    public void initView(QuickAdapter adapter) {
        mAdapter = adapter;
        // The adapter is stored before the grid is set up, because initProductGridView attaches
        // mAdapter to the grid.
        initPullRefreshView();
        initProductGridView();
    }

    public void setNumColumns(int num) {
        listView.setNumColumns(num);
    }

    private void initPullRefreshView() {
        refreshView = findViewById(R.id.refreshView);
        BaseHeader header = ApPtrUIhandlerUtil.createHeader(getContext(), refreshView);
        refreshView.setPtrHandler(new PtrHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // Resetting to page 1 here makes the next onSuccess clear the old rows instead of
                // appending.
                pageNo = 1;
                if (!EmptyUtil.isEmpty(mOnChangeListener))
                    mOnChangeListener.onRefresh();
            }

            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {  // 控制刷新界面跟gridview一起滑动
                // The check uses the grid rather than the content argument, so a pull starts a
                // refresh only when the grid is scrolled to its top.
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, listView, header);
            }
        });
        refreshView.disableWhenHorizontalMove(true);
        refreshView.setHeaderView(header);
        refreshView.addPtrUIHandler(header);
        refreshView.setPullToRefresh(false);
        refreshView.setKeepHeaderWhenRefresh(true); //显示刷新进度
    }

    private void initProductGridView() {
        listView = findViewById(R.id.listView);
        loadView = findViewById(R.id.loadView);
        loadView.useDefaultFooter();
        // The footer is allowed to show loading while the first page loads.
        loadView.setShowLoadingForFirstPage(true);
        loadView.setLoadMoreHandler(new LoadMoreHandler() {
            @Override
            public void onLoadMore(LoadMoreContainer loadMoreContainer) {
                if (!EmptyUtil.isEmpty(mOnChangeListener))
                    mOnChangeListener.onLoadmore();
            }
        });

        listView.setAdapter(mAdapter);
    }

    public void addHeaderView(View headerView) {
        listView.addHeaderView(headerView);
    }

    public void refreshComplete() {
        refreshView.refreshComplete();
    }

    public void loadmoreComplete() {
        // onSuccess calls this when page.hasMore() is true.
        loadView.loadMoreFinish(false, true);
    }

    public void loadmoreEnd() {
        // onSuccess calls this when no more pages exist.
        loadView.loadMoreFinish(true, false);
    }

    public void loadmoreError() {
        loadView.loadMoreError(0, "");
    }

    public void setOnChangeListener(OnChangeListener listener) {
        mOnChangeListener = listener;
    }

    //==============================================================================================
    // Paging for callers that let the list keep the page number (as RefreshRecyclerView does)

    public int getPageNo() {
        return pageNo;
    }

    /**
     * Page 1 replaces the rows, later pages append; pageNo advances only while more pages exist.
     */
    public <T> void onSuccess(List<T> bean, ApiRespPage page) {
        // Example: after a pull, pageNo is 1, so the rows are cleared and replaced; if hasMore is
        // true, pageNo becomes 2 for the next onLoadmore.
        refreshView.refreshComplete();
        if (pageNo == 1) {
            mAdapter.clear();
        }
        mAdapter.addAll(bean);
        if (page.hasMore()) {
            loadmoreComplete();
            pageNo++;
        } else {
            loadmoreEnd();
        }
    }

    /**
     * pageNo is left unchanged, so the next load repeats the same page.
     */
    public void onFailure() {
        refreshView.refreshComplete();
        loadmoreError();
    }
}
