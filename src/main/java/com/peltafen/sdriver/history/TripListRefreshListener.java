/*
 * Swipe-to-refresh handler for the trip list. It shows the spinner, resets the query to page 1 and
 * requests again. Page 1 makes TripListResponseCallback clear the old rows before adding the new
 * ones.
 */
package com.peltafen.sdriver.history;

import android.support.v4.widget.SwipeRefreshLayout;

final class TripListRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    private final TripListTabFragment fragment;

    private TripListRefreshListener(TripListTabFragment fragment) {
        this.fragment = fragment;
    }

    public static SwipeRefreshLayout.OnRefreshListener create(TripListTabFragment fragment) {
        return new TripListRefreshListener(fragment);
    }

    @Override
    public final void onRefresh() {
        this.fragment.tabView.swipeRefresh.setRefreshing(true);
        this.fragment.query.count = 1;
        this.fragment.requestTrips();
    }
}
