/*
 * Handles the result of the violation summary request for a LockViolateStatisticTab. Finishing
 * always stops the tab's load-more and refresh indicators, and an error shows a generic alert. A
 * success shows an empty-result alert when the response has no items, and otherwise sets a
 * LockViolateStatisticAdapter over the statistics the tab builds from the response.
 */
package com.peltafen.sdriver.lock.history;

import unnamed.CollectionUtils;
import unnamed.ProtocolCallback;
import unnamed.StringResourceIds;
import unnamed.ViolationSummaryResponse;

class LockViolateStatisticCallback implements ProtocolCallback<ViolationSummaryResponse> {

	final LockViolateStatisticTab tab;

	LockViolateStatisticCallback(LockViolateStatisticTab tab) {
		this.tab = tab;
	}

	@Override
	public void notifyFinished(int requestId) {
		tab.tabView.finishLoadMore();
		tab.tabView.stopRefresh();
	}

	@Override
	public void notifyError(int requestId, Throwable error) {
		tab.tabView.showAlert(Integer.valueOf(StringResourceIds.error_alert));
	}

	@Override
	public void notifySuccess(int requestId, ViolationSummaryResponse response) {
		if (CollectionUtils.isEmptyList(response.items)) {
			tab.tabView.showAlert(Integer.valueOf(StringResourceIds.lock_statistic_empty_alert));
		} else {
			tab.tabView
					.setAdapter(new LockViolateStatisticAdapter(tab.activity,
							tab.buildStatistics(response)));
		}
	}
}
