/*
 * Shows lock history for the pager's date range. onAttach sets up the load-more list and swipe
 * refresh. onOpen and onClose receive from and to seconds and run LockAutoHistoryCommand only when
 * these differ from the request's range; LockHistoryCallback then installs the results.
 */
package com.peltafen.sdriver.lock.history;

import com.peltafen.base.base.BaseDialogView;
import com.peltafen.widget.loadmore.ExtendedTabView;

import unnamed.LayoutIds;
import unnamed.LockAutoHistoryCommand;
import unnamed.LockAutoHistoryRequest;
import unnamed.PreferenceStore;
import unnamed.StringResourceIds;
import unnamed.ViewIdConstants;

public class LockHistoryTab extends BaseDialogView {
    LockHistoryActivity activity;
    private LockHistoryPagerFragment fragment;
    LockAutoHistoryCommand loader;
    LockAutoHistoryRequest request;
    ExtendedTabView tabView;
    /**
     * The stored delta, captured on attach; LockHistoryAdapter subtracts it from each item's time
     * in milliseconds.
     */
    long lastRefreshTime;
    private final static int PAGE_SIZE = 15;

    public LockHistoryTab(LockHistoryPagerFragment fragment) {
        super(fragment.getBaseActivity(), StringResourceIds.lock_history_tab_title, LayoutIds.lock_history_tabview);
        activity = (LockHistoryActivity) fragment.getBaseActivity();
        this.fragment = fragment;
        loader = new LockAutoHistoryCommand(new LockHistoryCallback(this));
        request = new LockAutoHistoryRequest(activity.transfer.email, activity.transfer.tripId);
    }

    @Override
    public void onAttach() {
        lastRefreshTime = PreferenceStore.getDeltaTime();
        tabView = (ExtendedTabView) view.findViewById(ViewIdConstants.LockHistoryTabView_loadmore);
        tabView.listView.setDividerHeight(0);
        // The load-more threshold matches the page size of 15.
        tabView.listView.setThreshold(PAGE_SIZE);
        tabView.setOnRefreshListener(LockHistoryRefreshListener.create(this));
    }

    @Override
    public void onOpen(Object... args) {
        // The progress is shown only if the range changed, since only then does the load below run.
        long fromTime = (Long) args[0];
        long toTime = (Long) args[1];
        if (fromTime != request.fromTime || toTime != request.toTime) {
            tabView.showProgress();
        }
        // Shares onClose's range check and load.
        onClose(args);
    }

    @Override
    public void onClose(Object... args) {
        long fromTime = (Long) args[0];
        long toTime = (Long) args[1];
        // An unchanged range sends nothing, so paging back to this tab keeps its current rows.
        if (fromTime != request.fromTime || toTime != request.toTime) {
            request.fromTime = fromTime;
            request.toTime = toTime;
            loader.execute(request);
        }
    }
}
