/*
 * Dialog view that loads and lists trip counts for a time range. The constructor builds one
 * summary request whose body carries the data manager's email and current trip id. onAttach binds
 * the tab view and either shows a no-network alert or asks the parent fragment to refresh. onOpen
 * and onClose write start and end times into that same body and run the request, and
 * StatisticalCallback fills the list from the response.
 */
package com.peltafen.sdriver.history;

import com.peltafen.base.base.BaseDialogView;
import com.peltafen.widget.loadmore.ExtendedTabView;

import unnamed.LayoutIds;
import unnamed.StringResourceIds;
import unnamed.TripSummaryRequest;
import unnamed.TripSummaryRequestBody;
import unnamed.ViewIdConstants;

public class HistoryStatisticalPresenter extends BaseDialogView {
  protected ExtendedTabView                        tabView;
  /**
   * Threshold handed to the list view in onAttach.
   */
  private static final int                         LOAD_MORE_COUNT  = 15;
  HistoryActivity                                  historyActivity;
  HistoryViewPagerFragment                         parentFragment;
  TripSummaryRequest            tripQuery;

  public HistoryStatisticalPresenter(HistoryViewPagerFragment frag) {
    super(frag.getBaseActivity(), StringResourceIds.history_statistical_title, LayoutIds.history_statistical_trip_tabview);
    historyActivity = (HistoryActivity) frag.getBaseActivity();
    parentFragment = frag;
    tripQuery = new TripSummaryRequest(new StatisticalCallback(this));
    tripQuery.setData(new TripSummaryRequestBody(historyActivity.dataManager.email, historyActivity.dataManager.trip.id));
  }

  @Override
  public void onAttach() {
    // tabView stays null until this line. The refresh listener and StatisticalCallback both use
    // it, so they depend on onAttach running first.
    tabView = (ExtendedTabView) view.findViewById(ViewIdConstants.HistoryFragment_loadmore);
    tabView.listView.setDividerHeight(0);
    tabView.listView.setThreshold(LOAD_MORE_COUNT);
    tabView.setOnRefreshListener(HistoryRefreshListener.create(this));

    if (!historyActivity.isNetworkAvailable()) {
      tabView.showAlert(StringResourceIds.confirm_not_network);
    } else {
      parentFragment.refresh();
    }
  }

  @Override
  public void onOpen(Object... _params) {
    tabView.showProgress();
    ((TripSummaryRequestBody) tripQuery.getData()).startTime = (Long) _params[0];
    ((TripSummaryRequestBody) tripQuery.getData()).endTime = (Long) _params[1];

    tripQuery.executeDefault();
  };

  @Override
  public void onClose(Object... _params) {
    // The two params are unboxed to long. The request runs again only if either differs from the
    // stored times, so reopening with the same range makes no call.
    long newStartTime = (long) _params[0];
    long newEndTime = (long) _params[1];
    if (newStartTime != ((TripSummaryRequestBody) tripQuery.getData()).startTime || newEndTime != ((TripSummaryRequestBody) tripQuery.getData()).endTime) {
      ((TripSummaryRequestBody) tripQuery.getData()).startTime = (Long) newStartTime;
      ((TripSummaryRequestBody) tripQuery.getData()).endTime = (Long) newEndTime;

      tripQuery.executeDefault();
    }
  }
}
