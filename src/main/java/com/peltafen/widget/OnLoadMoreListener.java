/*
 * The page number is computed by LoadMoreScrollListener as item count divided by page size, plus
 * one, so it is at least 1.
 */
package com.peltafen.widget;

/**
 * Asked for the next page when a LoadMoreRecyclerView is scrolled to its end.
 */
public interface OnLoadMoreListener {
    void onLoadMore(int page);
}
