/*
 * Swipe-to-refresh handler bound to one statistics presenter. Each pull shows the spinner and runs
 * the presenter's summary request again. It reads tabView, so onAttach must already have run.
 */
package com.peltafen.sdriver.history;

import android.support.v4.widget.SwipeRefreshLayout;

final class HistoryRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
  private final HistoryStatisticalPresenter presenter;

  private HistoryRefreshListener(HistoryStatisticalPresenter presenter) {
    this.presenter = presenter;
  }

  public static SwipeRefreshLayout.OnRefreshListener create(HistoryStatisticalPresenter presenter) {
    return new HistoryRefreshListener(presenter);
  }

  @Override
  public final void onRefresh() {
    presenter.tabView.swipeRefresh.setRefreshing(true);
    presenter.tripQuery.executeDefault();
  }
}
