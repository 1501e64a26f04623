/*
 * Pages trips from the server using a TripV3Params query built from the user's email, group id and
 * trip id. onAttach wires the load-more list, the refresh handler and the adapter. onOpen and
 * onClose set the time range and restart at page 1, and hasMore asks for the next page as the list
 * scrolls. Each request gets a new TripListResponseCallback, which fills the adapter. onAttach
 * must run before any request, because tabView and adapter are set there.
 */
package com.peltafen.sdriver.history;

import com.peltafen.base.base.BaseDialogView;
import com.peltafen.widget.loadmore.ExpandedLoadMoreChecker;
import com.peltafen.widget.loadmore.ExpandedTabView;

import unnamed.ApiEndpoint;
import unnamed.LayoutIds;
import unnamed.ProtocolCallback;
import unnamed.StringResourceIds;
import unnamed.TripV2Request;
import unnamed.TripV3Params;
import unnamed.TripV3Response;
import unnamed.ViewIdConstants;

public class TripListTabFragment extends BaseDialogView implements ExpandedLoadMoreChecker {
    private HistoryActivity activity;
    protected ExpandedTabView tabView;
    private static final int PAGE_SIZE = 15;

    TripV3Params query;
    HistoryExpandableAdapter adapter;
    boolean hasMore;

    public TripListTabFragment(HistoryActivity activity) {
        super(activity, StringResourceIds.history_detail_title, LayoutIds.history_detail_tabview);
        this.activity = activity;
        // Needs activity.dataManager and its trip to be loaded, as HistoryActivity.onCreate does
        // before the pager exists.
        query = new TripV3Params(activity.dataManager.email, String.valueOf(activity.dataManager.trip.groupId), activity.dataManager.trip.id);
    }

    @Override
    public void onAttach() {
        tabView = (ExpandedTabView) view.findViewById(ViewIdConstants.HistoryFragment_loadmore);

        tabView.listView.setLoadMoreChecker(this);
        tabView.listView.setDividerHeight(0);
        // Matches the page size of 15 that TripListResponseCallback uses to decide hasMore.
        tabView.listView.setThreshold(PAGE_SIZE);
        tabView.setOnRefreshListener(TripListRefreshListener.create(this));
        adapter = new HistoryExpandableAdapter(activity);
        tabView.listView.setAdapter(adapter);

        // Without a network, hasMore stays false, so load-more sends no request and only the alert
        // is shown.
        if (activity.isNetworkAvailable()) {
            hasMore = true;
            query.count = 1;
        } else {
            tabView.showAlert(StringResourceIds.confirm_not_network);
        }
    }

    void reload() {
        tabView.showProgress();
        requestTrips();
    }

    final void requestTrips() {
        ProtocolCallback<TripV3Response> callback = new TripListResponseCallback(this);
        TripV2Request request = new TripV2Request(callback);
        // servers up to version 2 only know the default trip endpoint
        if (activity.getDataManager().getVersionServer() <= 2) {
            request.execute(query);
        } else {
            request.executeOn(ApiEndpoint.DRIVER_TRIP_V3, query);
        }
    }


    @Override
    public boolean hasMore() {
        if (hasMore) {
            // Calling hasMore has a side effect: it moves to the next page, for example page 2
            // after the first 15 trips, and starts that request.
            query.count++;
            requestTrips();
        }
        return hasMore;
    }

    @Override
    public void onOpen(Object... args) {
        // args[0] and args[1] must be Long values in seconds, as the pager passes them.
        long fromMillis = (long) args[0];
        long toMillis = (long) args[1];
        query.startTime = fromMillis;
        query.endTime = toMillis;
        query.count = 1;
        reload();
    }

    @Override
    public void onClose(Object... args) {
        long fromMillis = (long) args[0];
        long toMillis = (long) args[1];
        // Reloads only when the range changed, so returning to this tab keeps the loaded pages.
        if (fromMillis != query.startTime || toMillis != query.endTime) {
            query.startTime = fromMillis;
            query.endTime = toMillis;
            query.count = 1;
            reload();
        }
    }
}
