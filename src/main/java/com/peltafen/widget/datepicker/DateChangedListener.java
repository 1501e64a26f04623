/*
 * Keeps the dialog's calendar in step with the picker, so the OK handler reads the date last
 * shown.
 */
package com.peltafen.widget.datepicker;

import android.widget.DatePicker;

import java.util.Calendar;

/**
 * Copies every picker change into the dialog's calendar, so OK reports the latest date.
 */
class DateChangedListener implements DatePicker.OnDateChangedListener {
    final DateDialog dialog;

    DateChangedListener(DateDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onDateChanged(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
        // monthOfYear is zero-based as in Calendar, so it goes in unchanged; the calendar's
        // time-of-day fields stay as they were.
        dialog.calendar.set(year, monthOfYear, dayOfMonth);
    }
}
