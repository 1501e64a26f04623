/*
 * Loads the violation summary for the pager's date range. onOpen and onClose compare the incoming
 * from and to seconds with the request; on a change they store them and reload with a progress
 * view. A swipe refresh reruns the same request. buildStatistics folds the response's summary
 * items into one LockViolateStatistic per violation type.
 */
package com.peltafen.sdriver.lock.history;

import com.peltafen.base.base.BaseDialogView;
import com.peltafen.widget.loadmore.ExtendedTabView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import unnamed.LayoutIds;
import unnamed.StringResourceIds;
import unnamed.ViewIdConstants;
import unnamed.ViolationSummaryCommand;
import unnamed.ViolationSummaryItem;
import unnamed.ViolationSummaryRequest;
import unnamed.ViolationSummaryResponse;
import unnamed.ViolationType;

public class LockViolateStatisticTab extends BaseDialogView {
    LockHistoryActivity activity;
    private LockHistoryPagerFragment fragment;
    private ViolationSummaryCommand loader;
    private ViolationSummaryRequest request;
    protected ExtendedTabView tabView;
    private final static int PAGE_SIZE = 15;

    public LockViolateStatisticTab(LockHistoryPagerFragment fragment) {
        super(fragment.getBaseActivity(), StringResourceIds.lock_violate_statistic, LayoutIds.lock_violate_statistic);
        activity = (LockHistoryActivity) fragment.getBaseActivity();
        this.fragment = fragment;
        loader = new ViolationSummaryCommand(new LockViolateStatisticCallback(this));
        request = new ViolationSummaryRequest(activity.transfer.email, activity.transfer.tripId);
    }

    @Override
    public void onAttach() {
        ensureTabView();
    }

    private void ensureTabView() {
        // Lookup and wiring happen at most once; onClose also calls this, so tabView is set even
        // if a range arrives before onAttach.
        if (tabView == null) {
            tabView = (ExtendedTabView) view.findViewById(ViewIdConstants.LockViolateStatistic_loadmore);
            tabView.listView.setDividerHeight(0);
            tabView.listView.setThreshold(PAGE_SIZE);
            tabView.setOnRefreshListener(LockViolateStatisticRefreshListener.create(this));
        }
    }

    private void reloadData() {
        // Shows the full progress view for range changes; a swipe refresh calls loadData directly
        // and keeps its own spinner instead.
        tabView.showProgress();
        loadData();
    }

    final void loadData() {
        loader.execute(request);
    }

    // merges the summary items into one statistic per violation type
    List<LockViolateStatistic> buildStatistics(ViolationSummaryResponse response) {
        List<LockViolateStatistic> items;
        List<ViolationSummaryItem> data = response.items;
        // A null or empty item list yields an empty, non-null list.
        if (data == null || data.isEmpty()) {
            items = new ArrayList<LockViolateStatistic>();
        } else {
            // Keyed by violation type, so the output order follows HashMap iteration and is not
            // fixed.
            Map<ViolationType, LockViolateStatistic> statistics = new HashMap<ViolationType, LockViolateStatistic>();
            for (ViolationSummaryItem item : data) {
                if (item != null) {
                    LockViolateStatistic statistic = statistics.get(item.violationType);
                    if (statistic == null) {
                        statistic = new LockViolateStatistic(item.violationType);
                        statistics.put(item.violationType, statistic);
                        // Only the group matching the response's own violationType gets the
                        // response count and total, set once when that group is created.
                        if (item.violationType == response.violationType)
                            statistic.setPoints(response.count, response.total);
                    }
                    statistic.addError(item);
                    // Point violations add count times points and others add count: count 3 with 2
                    // points adds 6, while count 3 of another type adds 3.
                    if (item.violationType == ViolationType.BY_POINT) {
                        statistic.addCount(item.count * item.points);
                    } else {
                        statistic.addCount(item.count);
                    }
                }
            }
            items = new ArrayList<LockViolateStatistic>(statistics.values());
        }
        return items;
    }

    @Override
    public void onOpen(Object... args) {
        onClose(args);
    }

    @Override
    public void onClose(Object... args) {
        long fromTime = (Long) args[0];
        long toTime = (Long) args[1];
        // The same range means no request, so revisiting the tab keeps its figures.
        if (fromTime != request.fromTime || toTime != request.toTime) {
            request.fromTime = fromTime;
            request.toTime = toTime;
            ensureTabView();
            reloadData();
        }
    }
}
