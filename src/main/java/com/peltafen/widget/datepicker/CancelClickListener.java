/*
 * Button handler bound to one DateDialog: a click reports the cancellation first and only then
 * closes that dialog.
 */
package com.peltafen.widget.datepicker;

import android.view.View;

/**
 * Cancel of the date dialog: tells the listener and closes the dialog.
 */
class CancelClickListener implements View.OnClickListener {
    final DateDialog dialog;

    CancelClickListener(DateDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        // The listener is read through the class, so it is shared by every DateDialog rather than
        // held by this one.
        DateDialog.listener.onDialogCancelled();
        dialog.dismiss();
    }
}
