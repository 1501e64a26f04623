/*
 * Negative-button handler for CatchedUserConfirmDialog; a click only dismisses the dialog and
 * leaves the trip state unchanged.
 */
package com.peltafen.sdriver.main.receive;

import android.view.View;

class CancelClickListener implements View.OnClickListener {
   final CatchedUserConfirmDialog dialog;

   CancelClickListener(CatchedUserConfirmDialog dialog) {
      this.dialog = dialog;
   }

   @Override
   public void onClick(View v) {
      dialog.dismiss();
   }
}
