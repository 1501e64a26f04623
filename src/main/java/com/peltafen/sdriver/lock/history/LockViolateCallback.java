/*
 * Handles violation detail pages for LockViolateHistoryTab. It records whether another page may
 * follow, clears the adapter on page 1 and appends day groups from a non-empty page. When the call
 * is done it stops the load-more and refresh indicators.
 */
package com.peltafen.sdriver.lock.history;

import unnamed.CollectionUtils;
import unnamed.ProtocolCallback;
import unnamed.StringResourceIds;
import unnamed.ViolationDetailResponse;

class LockViolateCallback implements ProtocolCallback<ViolationDetailResponse> {
    final LockViolateHistoryTab tab;

    LockViolateCallback(LockViolateHistoryTab tab) {
        this.tab = tab;
    }

    @Override
    public void notifyFinished(int command) {
        tab.tabView.finishLoadMore();
        tab.tabView.stopRefresh();
    }

    @Override
    public void notifyError(int command, Throwable e) {
        tab.tabView.showAlert(StringResourceIds.error_alert);
    }

    @Override
    public void notifySuccess(int command, ViolationDetailResponse response) {
        // A full page means more may follow: 15 details sets true, 9 sets false and a null list
        // sets false.
        tab.hasMorePages = (response.details != null) && (response.details.size() >= LockViolateHistoryTab.PAGE_SIZE);
        // Clears before the empty check, so an empty first page still wipes the old rows, and tells the list.
        if (tab.request.pageNumber == 1) {
            tab.adapter.clear();
            tab.adapter.notifyDataSetChanged();
        }
        if (CollectionUtils.isEmptyList(response.details)) {
            // Only an empty first page shows the alert; an empty later page just ends paging.
            if (tab.request.pageNumber == 1)
                // empty alert
                tab.tabView.showAlert(StringResourceIds.lock_violate_empty_alert);
        } else {
            tab.adapter.addGroups(response.details);
            tab.tabView.setExpandableAdapter(tab.adapter);
        }
    }

}
