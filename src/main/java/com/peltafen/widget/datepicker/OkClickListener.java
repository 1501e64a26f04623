/*
 * OK button handler bound to one DateDialog: it reports the calendar's current instant and then
 * dismisses the dialog.
 */
package com.peltafen.widget.datepicker;

import android.view.View;

import java.util.Date;

/**
 * OK of the date dialog: reports a copy of the picked date to the listener and closes the dialog.
 */
class OkClickListener implements View.OnClickListener {
    final DateDialog dialog;

    OkClickListener(DateDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        // A new Date is built from the millis, so the listener cannot change the dialog's calendar
        // through it.
        DateDialog.listener.onDateSet(new Date(dialog.calendar.getTimeInMillis()));
        dialog.dismiss();
    }
}
