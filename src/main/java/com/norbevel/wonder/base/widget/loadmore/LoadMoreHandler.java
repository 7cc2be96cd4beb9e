/*
 * Callback asked to load the next page; it gets the container to report back to.
 */
package com.norbevel.wonder.base.widget.loadmore;

public interface LoadMoreHandler {
    void onLoadMore(LoadMoreContainer loadMoreContainer);
}
