/*
 * Copies every hour and minute change from the time picker into the TimeDialog's calendar, the
 * same calendar that TimeDialogOkListener turns into the selected Date; the calendar's other
 * fields stay as they were.
 */
package com.peltafen.widget.datepicker;

import android.widget.TimePicker;

import java.util.Calendar;

class TimeDialogChangeListener implements TimePicker.OnTimeChangedListener {
    final TimeDialog dialog;

    TimeDialogChangeListener(TimeDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onTimeChanged(TimePicker view, int hourOfDay, int minute) {
        this.dialog.calendar.set(Calendar.HOUR_OF_DAY, hourOfDay);
        this.dialog.calendar.set(Calendar.MINUTE, minute);
    }
}
