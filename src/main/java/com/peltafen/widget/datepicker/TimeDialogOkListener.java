/*
 * On click, passes the dialog's calendar time as a new Date to the static TimeDialog listener,
 * then dismisses the dialog.
 */
package com.peltafen.widget.datepicker;

import android.view.View;

import java.util.Date;

class TimeDialogOkListener implements View.OnClickListener {
    final TimeDialog dialog;

    TimeDialogOkListener(TimeDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        TimeDialog.listener.onTimeSelected(new Date(this.dialog.calendar.getTimeInMillis()));
        this.dialog.dismiss();
    }
}
