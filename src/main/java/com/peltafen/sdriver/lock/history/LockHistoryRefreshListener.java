/*
 * Handles a swipe refresh on the lock history tab: it turns the spinner on and re-runs the tab's
 * request with its current range, and LockHistoryCallback turns the spinner off when the call
 * finishes.
 */
package com.peltafen.sdriver.lock.history;

import android.support.v4.widget.SwipeRefreshLayout;

final class LockHistoryRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    private final LockHistoryTab tab;

    private LockHistoryRefreshListener(LockHistoryTab tab) {
        this.tab = tab;
    }

    public static SwipeRefreshLayout.OnRefreshListener create(LockHistoryTab tab) {
        return new LockHistoryRefreshListener(tab);
    }

    @Override
    public final void onRefresh() {
        tab.tabView.swipeRefresh.setRefreshing(true);
        tab.request.pageSize = 1;
        tab.loader.execute(tab.request);
    }
}
