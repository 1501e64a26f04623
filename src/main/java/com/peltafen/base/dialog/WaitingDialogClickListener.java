/*
 * OK-button handler for WaitingDialog that dismisses the dialog and then calls its okListener if
 * one is set.
 */
package com.peltafen.base.dialog;

import android.view.View;

class WaitingDialogClickListener implements View.OnClickListener {
    final WaitingDialog dialog;

    WaitingDialogClickListener(WaitingDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
        if (dialog.okListener != null) {
            dialog.okListener.onClick(v);
        }
    }
}
