/*
 * Shows paged violation details for the pager's date range. onAttach builds the adapter and hooks
 * up the list's load-more checker and swipe refresh. onClose resets to page 1 and loads when the
 * range changes, and hasMore asks for the next page. LockViolateCallback sets hasMorePages and
 * fills the adapter, replacing rows on page 1 and appending on later pages.
 */
package com.peltafen.sdriver.lock.history;

import com.peltafen.base.base.BaseDialogView;
import com.peltafen.widget.loadmore.ExpandedLoadMoreChecker;
import com.peltafen.widget.loadmore.ExpandedTabView;

import unnamed.LayoutIds;
import unnamed.ErrorLogger;
import unnamed.StringResourceIds;
import unnamed.ViewIdConstants;
import unnamed.ViolationDetailCommand;
import unnamed.ViolationDetailRequest;

public class LockViolateHistoryTab extends BaseDialogView implements ExpandedLoadMoreChecker {
    LockViolateAdapter adapter;
    private LockHistoryActivity activity;
    private LockHistoryPagerFragment fragment;
    boolean hasMorePages;
    private ViolationDetailCommand loader;
    ViolationDetailRequest request;
    protected ExpandedTabView tabView;
    /**
     * Package-visible so LockViolateCallback can compare a page's size against it.
     */
    final static int PAGE_SIZE = 15;

    public LockViolateHistoryTab(LockHistoryPagerFragment fragment) {
        super(fragment.getBaseActivity(), StringResourceIds.violate_history_tab_title, LayoutIds.lock_violate_history_tabview);
        activity = (LockHistoryActivity) fragment.getBaseActivity();
        this.fragment = fragment;
        loader = new ViolationDetailCommand(new LockViolateCallback(this));
        request = new ViolationDetailRequest(activity.transfer.email, activity.transfer.tripId);
    }

    @Override
    public void onAttach() {
        tabView = (ExpandedTabView) view.findViewById(ViewIdConstants.LockViolateHistoryFragment_loadmore);
        tabView.listView.setLoadMoreChecker(this);
        tabView.listView.setDividerHeight(0);
        tabView.listView.setThreshold(PAGE_SIZE);
        tabView.setOnRefreshListener(LockViolateRefreshListener.create(this));
        // The adapter exists only after onAttach, and the callback writes into it.
        adapter = new LockViolateAdapter(activity);
        tabView.listView.setAdapter(adapter);
        ErrorLogger.log("ViolateHistoryTabView onCreateView $$$$$$$$$$$$$$$$$$$$$");
        ErrorLogger.logObject(request);
    }

    final void loadData() {
        loader.execute(request);
    }

    // requests the next page when the last one was full
    @Override
    public boolean hasMore() {
        if (hasMorePages) {
            // The page number rises before the load, so the callback sees a page above 1 and
            // appends instead of clearing.
            request.pageNumber++;
            loadData();
        }
        return hasMorePages;
    }

    @Override
    public void onOpen(Object... args) {
        // A reload happens only if the range differs (from page 1). An unchanged range keeps the
        // pages already loaded and the page count that goes with them.
        onClose(args);
    }

    @Override
    public void onClose(Object... args) {
        long fromTime = (Long) args[0];
        long toTime = (Long) args[1];
        if (fromTime != request.fromTime || toTime != request.toTime) {
            request.fromTime = fromTime;
            request.toTime = toTime;
            // Resetting to page 1 makes the callback clear the old rows before adding new ones.
            request.pageNumber = 1;
            tabView.showProgress();
            loadData();
        }
    }
}
