/*
 * Handles a swipe refresh on the violation statistic tab by showing the spinner and re-running the
 * summary request with its current range, without the full progress view that reloadData shows.
 */
package com.peltafen.sdriver.lock.history;

import android.support.v4.widget.SwipeRefreshLayout;

final class LockViolateStatisticRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    private final LockViolateStatisticTab tab;

    private LockViolateStatisticRefreshListener(LockViolateStatisticTab tab) {
        this.tab = tab;
    }

    public static SwipeRefreshLayout.OnRefreshListener create(LockViolateStatisticTab tab) {
        return new LockViolateStatisticRefreshListener(tab);
    }

    @Override
    public final void onRefresh() {
        tab.tabView.swipeRefresh.setRefreshing(true);
        tab.loadData();
    }
}
