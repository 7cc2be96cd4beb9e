/*
 * Callbacks that update the footer view as the container moves between loading, finished, waiting
 * and error states.
 */
package com.norbevel.wonder.base.widget.loadmore;

public interface LoadMoreUIHandler {
    void onLoading(LoadMoreContainer container);

    void onLoadFinish(LoadMoreContainer container, boolean empty, boolean hasMore);

    void onWaitToLoadMore(LoadMoreContainer container);

    void onLoadError(LoadMoreContainer container, int errorCode, String errorMessage);
}
