/*
 * Shows the payment detail layout and the total money header in the given view without any
 * condition; this is the same pair DetailVisibilityUpdater toggles by amount.
 */
package com.peltafen.sdriver.history;

import android.view.View;

import unnamed.UiUtils;
import unnamed.ViewIdConstants;

class PaymentLayoutShower implements DetailViewUpdater {
  final HistoryDetailDialogFragment fragment;

  PaymentLayoutShower(HistoryDetailDialogFragment _frag) {
    fragment = _frag;
  }

  @Override
  public void applyToView(View view) {
    UiUtils.showViews(
      view.findViewById(ViewIdConstants.history_payment_detail_layout),
      view.findViewById(ViewIdConstants.history_detail_total_money_header)
    );
  }
}
