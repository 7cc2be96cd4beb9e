/*
 * Combines a pull-down refresh frame with a two-column staggered list and tracks which page to
 * request next. Callers call initView with an adapter, register an OnChangeListener, and for each
 * request read getPageNo and report back through onSuccess or onFailure. A pull-down resets the
 * page to 1 before onRefresh fires, and reaching the list end triggers onLoadmore. onSuccess
 * replaces or appends data depending on the page, and advances the page only when the response
 * reports more.
 */
package com.norbevel.wonder.base.widget;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.util.AttributeSet;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.norbevel.wonder.R;
import com.norbevel.wonder.base.bean.ApiRespPage;
import com.norbevel.wonder.base.utils.EmptyUtil;
import com.norbevel.wonder.base.widget.loadmore.ApPtrUIhandlerUtil;
import com.norbevel.wonder.base.widget.loadmore.BaseHeader;
import com.norbevel.wonder.base.widget.loadmore.PtrDefaultHandler;
import com.norbevel.wonder.base.widget.loadmore.PtrFrameLayout;
import com.norbevel.wonder.base.widget.loadmore.PtrHandler;
import com.norbevel.wonder.base.widget.recycleradapter.BaseQuickAdapter;
import com.norbevel.wonder.base.widget.view.BaseRecyclerView;
import com.norbevel.wonder.base.widget.view.BaseView;

import java.util.List;

public class RefreshRecyclerView extends BaseView {

    private BaseQuickAdapter mAdapter;
    private OnChangeListener mOnChangeListener;

    private PtrFrameLayout refreshView;

    @BindView(R.id.listView)
    BaseRecyclerView listView;

    /**
     * The next page to request, starting at 1. For example, after a refresh loads page 1 with more
     * available it becomes 2. A failed load leaves it unchanged, so a retry asks for the same
     * page.
     */
    private int pageNo = 1;

    public RefreshRecyclerView(Context context) {
        this(context, null);

    }

    public RefreshRecyclerView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        setContentView(R.layout.refresh_recycler_view);
        ButterKnife.bind(this);
    }

    /**
     * Must run before onSuccess or onFailure, which use the refreshView and mAdapter set up here.
     */
    public void initView(BaseQuickAdapter adapter) {
        mAdapter = adapter;
        initPullRefreshView();
        initListView();
    }

    private void initPullRefreshView() {

        refreshView = findViewById(R.id.refreshView);

        BaseHeader header = ApPtrUIhandlerUtil.createHeader(getContext(), refreshView);

        refreshView.setPtrHandler(new PtrHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // Reset before notifying, so the listener's request and the following onSuccess
                // treat this as the first page and clear old items.
                pageNo = 1;
                if (!EmptyUtil.isEmpty(mOnChangeListener)) {
                    mOnChangeListener.onRefresh();
                }
            }

            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                // Checks listView rather than the content argument, so a refresh starts only when
                // the list is scrolled to its top.
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, listView, header);
            }

        });


        // Horizontal drags are not taken as pulls.
        refreshView.disableWhenHorizontalMove(true);

        refreshView.setHeaderView(header);
        refreshView.addPtrUIHandler(header);

        refreshView.setPullToRefresh(false);
        refreshView.setKeepHeaderWhenRefresh(true);

    }

    public int getPageNo() {
        return pageNo;
    }

    public void setPageNo(int pageNo) {
        this.pageNo = pageNo;
    }

    private void initListView() {
        StaggeredGridLayoutManager layoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        listView.setLayoutManager(layoutManager);

        listView.setBackgroundResource(R.color.bg_frame);
        // The spacing decoration is told whether the adapter has headers at this moment; headers
        // added after initView are not reflected.
        listView.addItemDecoration(new GridSpacingItemDecoration(mAdapter.getHeaderLayoutCount() != 0));

        listView.setAdapter(mAdapter);
        mAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                if (!EmptyUtil.isEmpty(mOnChangeListener)) {
                    mOnChangeListener.onLoadmore();
                }
            }
        });

    }

    public void setOnChangeListener(OnChangeListener onChangeListener){
        mOnChangeListener = onChangeListener;
    }

    public <T> void onSuccess(List<T> bean, ApiRespPage page) {
        // The header is released for first and later pages alike, since either request may have
        // come from a pull.
        refreshView.refreshComplete();

        // Page 1 replaces the list and later pages append. For example, with pageNo 3 the new
        // items go after the existing ones.
        if (pageNo == 1) {
            mAdapter.getData().clear();
            mAdapter.addData(bean);
        } else {
            mAdapter.addData(bean);
        }

        // loadMoreComplete lets the adapter ask for more again, while loadMoreEnd stops further
        // onLoadmore calls.
        if (page.hasMore()) {
            mAdapter.loadMoreComplete();
            pageNo++;
        } else {
            mAdapter.loadMoreEnd();
        }
    }

    /**
     * Ends both the refresh and the load-more states so either can be retried; pageNo stays as it
     * was.
     */
    public void onFailure() {
        refreshView.refreshComplete();
        mAdapter.loadMoreFail();
    }

    public StaggeredGridLayoutManager getLayoutManager() {
        return (StaggeredGridLayoutManager) listView.getLayoutManager();
    }

    public void addOnScrollListener(RecyclerView.OnScrollListener listener) {
        listView.addOnScrollListener(listener);
    }

    /**
     * onRefresh follows a pull-down and onLoadmore follows reaching the end of the adapter; both
     * are skipped while no listener is set.
     */
    public interface OnChangeListener {
        void onRefresh();
        void onLoadmore();
    }

}
