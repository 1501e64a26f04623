/*
 * Click listener for the detail dialog's back button. Each click is forwarded to
 * HistoryDetailDialogFragment.onBackClicked, which calls the fragment's onBackPressed. Instances
 * come only from create, because the constructor is private.
 */
package com.peltafen.sdriver.history;

import android.view.View;

final class DetailBackClickListener implements View.OnClickListener {
      private final HistoryDetailDialogFragment fragment;

      private DetailBackClickListener(HistoryDetailDialogFragment fragment) {
            this.fragment = fragment;
      }

      public static View.OnClickListener create(HistoryDetailDialogFragment fragment) {
            return new DetailBackClickListener(fragment);
      }

      @Override
      public final void onClick(View v) {
            HistoryDetailDialogFragment.onBackClicked(fragment, v);
      }
}
