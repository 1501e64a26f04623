/*
 * Shows or hides the parts of a trip detail view according to the amounts on the owning dialog
 * fragment's trip. applyToView reads that trip on each call. It first shows or hides the payment
 * section as a whole, then hides each amount line whose own value is zero or below.
 */
package com.peltafen.sdriver.history;

import android.view.View;

import unnamed.CollectionUtils;
import unnamed.UiUtils;
import unnamed.ViewIdConstants;

class DetailVisibilityUpdater implements DetailViewUpdater {
  final HistoryDetailDialogFragment fragment;

  DetailVisibilityUpdater(HistoryDetailDialogFragment _frag) {
    fragment = _frag;
  }

  @Override
  public void applyToView(View view) {

    // Sum of every amount, with vehicleCode parsed by safeParseFloat. For example, distance 3 with
    // all else 0 gives 3, so the section is shown while the wait, fare and zone lines below are
    // hidden.
    final float valueTotal = fragment.trip.distance + fragment.trip.duration + fragment.trip.fare + fragment.trip.seatCount
        + CollectionUtils.safeParseFloat(fragment.trip.vehicleCode) + fragment.trip.zone;

    if (valueTotal <= 0) {
      UiUtils.hideViews(
        view.findViewById(ViewIdConstants.history_payment_detail_layout),
        view.findViewById(ViewIdConstants.history_detail_total_money_header)
      );
    } else {
      UiUtils.showViews(
        view.findViewById(ViewIdConstants.history_payment_detail_layout),
        view.findViewById(ViewIdConstants.history_detail_total_money_header)
      );
    }

    if (fragment.trip.distance <= 0) {
      UiUtils.hideViews(
        view.findViewById(ViewIdConstants.history_detail_trip_money_layout),
        view.findViewById(ViewIdConstants.history_detail_trip_money_divider)
      );
    }

    if (fragment.trip.duration <= 0) {
      UiUtils.hideViews(
        view.findViewById(ViewIdConstants.history_detail_wait_money_layout),
        view.findViewById(ViewIdConstants.history_detail_wait_money_divider)
      );
    }

    if (fragment.trip.fare <= 0) {
      UiUtils.hideViews(
        view.findViewById(ViewIdConstants.history_detail_add_money_layout),
        view.findViewById(ViewIdConstants.history_detail_add_money_divider)
      );
    }

    if (fragment.trip.zone <= 0) {
      UiUtils.hideViews(view.findViewById(ViewIdConstants.history_detail_manual_money));
    }

    // Unlike valueTotal, this sum leaves out vehicleCode. A trip whose only nonzero value is
    // vehicleCode therefore keeps the payment section but hides the total money row.
    if (fragment.trip.distance + fragment.trip.duration + fragment.trip.fare + fragment.trip.seatCount + fragment.trip.zone <= 0) {
      UiUtils.hideView(view.findViewById(ViewIdConstants.history_detail_total_money_layout));
    }
  }
}
