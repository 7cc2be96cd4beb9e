/*
 * Contract for a list container with a load-more footer: callers report finish or error, set UI
 * and load handlers, and set the auto-load, first-page loading, footer view and scroll listener
 * options.
 */
package com.norbevel.wonder.base.widget.loadmore;

import android.view.View;
import android.widget.AbsListView;

public interface LoadMoreContainer {

    void loadMoreFinish(boolean isEmpty, boolean hasMore);

    void loadMoreError(int errorCode, String errorMessage);

    void setLoadMoreUIHandler(LoadMoreUIHandler handler);

    void setLoadMoreHandler(LoadMoreHandler handler);

    void setAutoLoadMore(boolean autoLoadMore);

    void setShowLoadingForFirstPage(boolean showLoading);

    void setLoadMoreView(View customView);

    void setOnScrollListener(AbsListView.OnScrollListener onScrollListener);
}
