/*
 * On each downward scroll, checks whether the last item is visible. The loading flag is set before
 * posting, so further scroll events do not request the same page again while the load is pending.
 */
package com.peltafen.widget;

import android.support.v7.widget.RecyclerView;

/**
 * When a LoadMoreRecyclerView is scrolled to its last item and more pages exist, adds the loading
 * row (a null item, removed by finishLoading) and asks its listener for the next page.
 */
class LoadMoreScrollListener extends RecyclerView.OnScrollListener {
    final LoadMoreRecyclerView view;

    LoadMoreScrollListener(LoadMoreRecyclerView view) {
        this.view = view;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        // The check ends on an upward or zero scroll, while a load is already running, when there
        // are no further pages, or when no listener is set.
        if (dy <= 0 || view.loading || !view.hasMore || view.loadMoreListener == null) {
            return;
        }
        final int total = view.layoutManager.getItemCount();
        if (view.layoutManager.findLastVisibleItemPosition() + 1 >= total) {
            view.loading = true;
            // The adapter must not change inside a scroll callback, so this runs right after it.
            view.post(new Runnable() {
                @Override
                public void run() {
                    view.addItem(null);
                    // The page number comes from the item count taken before the loading row was
                    // added. For example, 30 items with a pageSize of 15 ask for page 3.
                    view.loadMoreListener.onLoadMore(total / view.pageSize + 1);
                }
            });
        }
    }
}
