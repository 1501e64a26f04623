/*
 * Handles the trip summary response for the statistics presenter. On success it adds up every
 * count, reports that total to the parent fragment, sorts the list by rank and installs a new
 * adapter. A null list or an error shows an alert instead.
 */
package com.peltafen.sdriver.history;

import java.util.Collections;

import unnamed.ProtocolCallback;
import unnamed.StringResourceIds;
import unnamed.TripSummaryResponse;

class StatisticalCallback implements ProtocolCallback<TripSummaryResponse> {
  final HistoryStatisticalPresenter presenter;

  StatisticalCallback(HistoryStatisticalPresenter _parent) {
    presenter = _parent;
  }

  @Override
  public void notifySuccess(int _requestId, TripSummaryResponse _response) {
    if (_response.trips == null) {
      presenter.tabView.showAlert(StringResourceIds.error_alert);
    } else {
      // Counts of 3 and 4 report 7. Sorting happens after summing and does not change the total.
      int total = 0;
      for (TripStatistic statistic : _response.trips) {
        total += statistic.count;
      }
      presenter.parentFragment.updateTotal(total);
      Collections.sort(_response.trips);
      presenter.tabView.setAdapter(new StatisticalAdapter(presenter, presenter.historyActivity, _response.trips));
    }
  }

  @Override
  public void notifyError(int _requestId, Throwable _error) {
    // On error the fragment receives -1 in place of a total.
    presenter.parentFragment.updateTotal(-1);
    presenter.tabView.showAlert(StringResourceIds.error_alert);
  }

  @Override
  public void notifyFinished(int _requestId) {
    // Ends the list's load-more state.
    presenter.tabView.listView.finishLoadMore();
  }
}
