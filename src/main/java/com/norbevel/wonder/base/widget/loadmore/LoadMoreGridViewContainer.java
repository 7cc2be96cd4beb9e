/*
 * Wraps a grid so that scrolling near its end requests the next page from a LoadMoreHandler. It
 * reports each load's state to a LoadMoreUIHandler, usually a footer row added to the grid. The
 * grid must be the first child; onFinishInflate installs the scroll listener that calls
 * onReachBottom, and any caller's listener is chained through it. Loads run one at a time:
 * tryToPerformLoadMore sets mIsLoading, and the loader clears it by calling loadMoreFinish or
 * loadMoreError. After an error, reaching the end does nothing until the footer is tapped, which
 * clears the error and retries.
 */
package com.norbevel.wonder.base.widget.loadmore;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.AbsListView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Wraps a GridViewWithHeaderAndFooter (its only child) and asks the LoadMoreHandler for the next
 * page when the grid is scrolled to its end, as long as the last load reported more pages. The
 * loader ends each load with loadMoreFinish or loadMoreError.
 */
public class LoadMoreGridViewContainer extends LinearLayout implements LoadMoreContainer {

    private GridViewWithHeaderAndFooter mGridView;
    /**
     * The caller's scroll listener, called before the end check because the grid's own listener
     * slot is taken by this container.
     */
    private AbsListView.OnScrollListener mOnScrollListener;
    private LoadMoreUIHandler mLoadMoreUIHandler;
    private LoadMoreHandler mLoadMoreHandler;
    private View mFooterView;

    private boolean mIsLoading;
    /**
     * Starts false, so scrolling loads nothing until the first loadMoreFinish reports more pages.
     */
    private boolean mHasMore = false;
    private boolean mAutoLoadMore = true;
    private boolean mLoadError = false;
    /**
     * Whether the last finished load left the list empty. While it is true, onLoading is shown
     * only if mShowLoadingForFirstPage is set.
     */
    private boolean mListEmpty = true;
    private boolean mShowLoadingForFirstPage = false;

    public LoadMoreGridViewContainer(Context context) {
        this(context, null);
    }

    public LoadMoreGridViewContainer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // The first child must be a GridViewWithHeaderAndFooter or the cast throws.
        // setLoadMoreView uses mGridView, so footers can only be added after inflation.
        mGridView = (GridViewWithHeaderAndFooter) getChildAt(0);
        mGridView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                if (mOnScrollListener != null) mOnScrollListener.onScrollStateChanged(view, scrollState);
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                if (mOnScrollListener != null) mOnScrollListener.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
                // Fires once the last visible position reaches the next-to-last cell. For example,
                // 20 cells with first 0 and count 19 gives 19 >= 19. onScroll keeps firing at the
                // end, so the mIsLoading check in tryToPerformLoadMore is what stops repeated
                // requests.
                if (totalItemCount > 0 && visibleItemCount > 0 && firstVisibleItem + visibleItemCount >= totalItemCount - 1) {
                    onReachBottom();
                }
            }
        });
    }

    /**
     * Adds the default footer: a line of text showing the load state; tapping it retries.
     */
    public void useDefaultFooter() {
        // The same view is both the footer row and the UI handler, so its text follows every state
        // callback.
        DefaultFooter footer = new DefaultFooter(getContext());
        setLoadMoreView(footer);
        setLoadMoreUIHandler(footer);
    }

    private void onReachBottom() {
        // A failed load blocks both automatic loading and the tap prompt until the footer is
        // tapped or a later load finishes.
        if (mLoadError) return;
        if (mAutoLoadMore) {
            tryToPerformLoadMore();
        } else if (mHasMore && mLoadMoreUIHandler != null) {
            mLoadMoreUIHandler.onWaitToLoadMore(this);
        }
    }

    private void tryToPerformLoadMore() {
        // Only one load at a time, none after a load reported no more pages, and none without a
        // handler.
        if (mIsLoading || !mHasMore || mLoadMoreHandler == null) return;
        mIsLoading = true;
        // While the list is still empty, the loading state stays hidden unless
        // setShowLoadingForFirstPage(true) was called.
        if (mLoadMoreUIHandler != null && (!mListEmpty || mShowLoadingForFirstPage)) {
            mLoadMoreUIHandler.onLoading(this);
        }
        mLoadMoreHandler.onLoadMore(this);
    }

    //===================================== LoadMoreContainer =====================================

    @Override
    public void loadMoreFinish(boolean isEmpty, boolean hasMore) {
        // A finished load clears any earlier error, so scrolling can trigger loads again.
        mLoadError = false;
        mListEmpty = isEmpty;
        mIsLoading = false;
        mHasMore = hasMore;
        if (mLoadMoreUIHandler != null) mLoadMoreUIHandler.onLoadFinish(this, isEmpty, hasMore);
    }

    @Override
    public void loadMoreError(int errorCode, String errorMessage) {
        mIsLoading = false;
        // mHasMore is left as it was, so a retry asks for the next page again.
        mLoadError = true;
        if (mLoadMoreUIHandler != null) mLoadMoreUIHandler.onLoadError(this, errorCode, errorMessage);
    }

    @Override
    public void setLoadMoreUIHandler(LoadMoreUIHandler handler) {
        mLoadMoreUIHandler = handler;
    }

    @Override
    public void setLoadMoreHandler(LoadMoreHandler handler) {
        mLoadMoreHandler = handler;
    }

    @Override
    public void setAutoLoadMore(boolean autoLoadMore) {
        mAutoLoadMore = autoLoadMore;
    }

    @Override
    public void setShowLoadingForFirstPage(boolean showLoading) {
        mShowLoadingForFirstPage = showLoading;
    }

    @Override
    public void setLoadMoreView(View customView) {
        // Only the first footer view is kept; later calls are ignored.
        if (mFooterView != null) return;
        mFooterView = customView;
        mFooterView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping clears the error and retries; tryToPerformLoadMore still refuses while a
                // load runs or after no more pages were reported.
                mLoadError = false;
                tryToPerformLoadMore();
            }
        });
        mGridView.addFooterView(customView);
    }

    @Override
    public void setOnScrollListener(AbsListView.OnScrollListener onScrollListener) {
        mOnScrollListener = onScrollListener;
    }

    /**
     * 加载中 / 没有更多了 / 加载失败; hidden while more pages wait and before the first load.
     */
    private static class DefaultFooter extends TextView implements LoadMoreUIHandler {

        DefaultFooter(Context context) {
            super(context);
            // 12 density-independent pixels of vertical padding converted to pixels.
            int padding = (int) (12 * context.getResources().getDisplayMetrics().density);
            setPadding(0, padding, 0, padding);
            setGravity(Gravity.CENTER);
            setTextColor(0xff999999);
            // Hidden until the first state callback arrives.
            setVisibility(GONE);
        }

        @Override
        public void onLoading(LoadMoreContainer container) {
            setVisibility(VISIBLE);
            setText("加载中...");
        }

        @Override
        public void onLoadFinish(LoadMoreContainer container, boolean empty, boolean hasMore) {
            if (hasMore) {
                setVisibility(GONE);
            } else {
                setVisibility(VISIBLE);
                setText(empty ? "暂无数据" : "没有更多了");
            }
        }

        @Override
        public void onWaitToLoadMore(LoadMoreContainer container) {
            setVisibility(VISIBLE);
            setText("点击加载更多");
        }

        @Override
        public void onLoadError(LoadMoreContainer container, int errorCode, String errorMessage) {
            setVisibility(VISIBLE);
            setText("加载失败，点击重试");
        }
    }
}
