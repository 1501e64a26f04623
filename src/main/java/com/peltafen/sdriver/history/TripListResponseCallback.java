package com.peltafen.sdriver.history;

import unnamed.ProtocolCallback;
import unnamed.StringResourceIds;
import unnamed.TripV3Response;

/**
 * Handles a trip list response for TripListTabFragment by writing into its hasMore, adapter and
 * tabView. On success, page 1 replaces the list and later pages append to it. An error shows an
 * alert, and notifyFinished stops both the load-more and refresh spinners.
 */
class TripListResponseCallback implements ProtocolCallback<TripV3Response> {

    final TripListTabFragment fragment;

    TripListResponseCallback(TripListTabFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void notifySuccess(int requestId, TripV3Response res) {
        // A full page of 15 trips means more may exist; a short page of, say, 9 trips stops
        // further load-more requests.
        fragment.hasMore = res.trips != null && res.trips.size() >= 15;
        if (fragment.query.count == 1) {
            fragment.adapter.clear();
            fragment.adapter.notifyDataSetChanged();
        }

        if (res.trips != null && res.trips.size() != 0) {
            fragment.adapter.addTrips(res.trips);
            fragment.tabView.setExpandableAdapter(fragment.adapter);
        } else {
            // The empty alert appears only for an empty first page; an empty later page leaves the
            // list as it is.
            if (fragment.query.count == 1) {
                fragment.tabView.showAlert(StringResourceIds.history_empty_alert);
            }
        }
    }

    @Override
    public void notifyError(int requestId, Throwable t) {
        fragment.tabView.showAlert(StringResourceIds.error_alert);
    }

    @Override
    public void notifyFinished(int requestId) {
        fragment.tabView.listView.finishLoadMore();
        fragment.tabView.swipeRefresh.setRefreshing(false);
    }
}
