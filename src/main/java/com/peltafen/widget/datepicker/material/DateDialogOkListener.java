/*
 * On click, vibrates, reports the selection to the dialog's DateRangeCallback when one is set, and
 * dismisses the dialog whether or not a callback was set.
 */
package com.peltafen.widget.datepicker.material;

import android.view.View;

class DateDialogOkListener implements View.OnClickListener {
    final DatePickerDialogExtend dialog;

    DateDialogOkListener(DatePickerDialogExtend dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        this.dialog.tryVibrate();
        if (this.dialog.callback != null) {
            // Without range mode the same startCalendar object is passed as both start and end.
            if (this.dialog.rangeEnabled) {
                this.dialog.callback.onDateRangeSet(this.dialog, this.dialog.startCalendar, this.dialog.endCalendar);
            } else {
                this.dialog.callback.onDateRangeSet(this.dialog, this.dialog.startCalendar, this.dialog.startCalendar);
            }
        }
        this.dialog.dismiss();
    }
}
