/*
 * Positive-button handler for CatchedUserConfirmDialog: it dismisses the dialog first, then has
 * the owning fragment confirm the pickup and advance through confirmAndFinish.
 */
package com.peltafen.sdriver.main.receive;

import android.view.View;

class ConfirmClickListener implements View.OnClickListener {
   final CatchedUserConfirmDialog dialog;

   ConfirmClickListener(CatchedUserConfirmDialog dialog) {
      this.dialog = dialog;
   }

   @Override
   public void onClick(View v) {
      dialog.dismiss();
      dialog.fragment.confirmAndFinish();
   }
}
