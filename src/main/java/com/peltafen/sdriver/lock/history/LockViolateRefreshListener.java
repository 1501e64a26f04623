/*
 * Handles a swipe refresh on the violation tab: it shows the spinner, resets the request to page 1
 * and reloads, so LockViolateCallback clears and refills the rows and stops the spinner.
 */
package com.peltafen.sdriver.lock.history;

import android.support.v4.widget.SwipeRefreshLayout;

final class LockViolateRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    private final LockViolateHistoryTab tab;

    private LockViolateRefreshListener(LockViolateHistoryTab tab) {
        this.tab = tab;
    }

    public static SwipeRefreshLayout.OnRefreshListener create(LockViolateHistoryTab tab) {
        return new LockViolateRefreshListener(tab);
    }

    @Override
    public final void onRefresh() {
        tab.tabView.swipeRefresh.setRefreshing(true);
        tab.request.pageNumber = 1;
        tab.loadData();
    }
}
