/*
 * Click handler for one history row. It opens a detail dialog fragment for the trip that was bound
 * when the listener was created.
 */
package com.peltafen.sdriver.history;

import android.view.View;

import com.peltafen.base.base.BaseActivity;

import unnamed.TripRecord;

final class TripClickListener implements View.OnClickListener {
  private final HistoryExpandableAdapter adapter;
  private final TripRecord               trip;

  private TripClickListener(HistoryExpandableAdapter adapter, TripRecord trip) {
    this.adapter = adapter;
    this.trip = trip;
  }

  public static View.OnClickListener create(HistoryExpandableAdapter adapter, TripRecord trip) {
    return new TripClickListener(adapter, trip);
  }

  @Override
  public final void onClick(View arg0) {
    // The cast requires the adapter to have been built with a BaseActivity; any other Activity
    // throws ClassCastException here.
    BaseActivity activity = (BaseActivity) adapter.activity;
    activity.showDialogFragment(HistoryDetailDialogFragment.newInstance(activity, trip));
  }
}
