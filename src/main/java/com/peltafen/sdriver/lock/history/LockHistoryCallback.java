/*
 * Receives lock history responses for LockHistoryTab. A success with histories sorts them and
 * installs a fresh adapter. An empty success or an error shows an alert, and completion stops the
 * load-more and refresh indicators.
 */
package com.peltafen.sdriver.lock.history;

import java.util.Collections;

import unnamed.CollectionUtils;
import unnamed.LockAutoHistoryResponse;
import unnamed.ProtocolCallback;
import unnamed.StringResourceIds;

class LockHistoryCallback implements ProtocolCallback<LockAutoHistoryResponse> {
    final LockHistoryTab tab;

    LockHistoryCallback(LockHistoryTab tab) {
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
    public void notifySuccess(int command, LockAutoHistoryResponse response) {
        if (CollectionUtils.isEmptyList(response.histories)) {
            tab.tabView.showAlert(StringResourceIds.lock_history_empty_alert);
        } else {
            // Sorts in place by the items' natural ordering before they reach the adapter.
            Collections.sort(response.histories);
            LockHistoryAdapter adapter = new LockHistoryAdapter(tab, tab.activity,
                    response.histories);
            tab.tabView.setAdapter(adapter);
        }
    }
}
