package com.peltafen.widget.loadmore;

import android.view.View;
import android.widget.AbsListView;

/**
 * Shows the footer progress when the list is scrolled to its end and more items can be loaded
 *
 */
class ListScrollListener implements AbsListView.OnScrollListener {

    final LoadMoreListView list;

    ListScrollListener(LoadMoreListView list) {
        this.list = list;
    }

    @Override
    public void onScrollStateChanged(AbsListView absListView, int i) { }

    @Override
    public void onScroll(AbsListView absListView, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        boolean loadMore = false;
        // Example: threshold 20, first 18, visible 7, total 25 gives 20 <= 25 and 25 >= 25, so
        // loading may start.
        if (list.threshold <= totalItemCount && firstVisibleItem + visibleItemCount >= totalItemCount) {
            loadMore = true;
        }
        // Short-circuit order means hasMore is asked only when not already loading and a checker
        // is set.
        if (!list.loading && loadMore && list.loadMoreChecker != null && list.loadMoreChecker.hasMore()) {
            list.loading = true;
            list.footerProgress.setVisibility(View.VISIBLE);
        }
    }
}
