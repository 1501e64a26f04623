/*
 * Negative-button handler of the type choice dialog. It does nothing, so the dialog closes and
 * selectedTypes keeps every click made.
 */
package com.peltafen.sdriver.history;

import android.content.DialogInterface;

class CancelClickListener implements DialogInterface.OnClickListener {

      final DateHistoryDialog dialog;

      CancelClickListener(DateHistoryDialog dialog) {
            this.dialog = dialog;
      }

      @Override
      public void onClick(DialogInterface dialog, int which) {

      }

}
