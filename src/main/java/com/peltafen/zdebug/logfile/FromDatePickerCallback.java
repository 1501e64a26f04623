/*
 * Stores the picked calendar as the fragment's from-date and shows it in fromDateView.
 */
package com.peltafen.zdebug.logfile;

import com.peltafen.base.dialog.OnDateTimeSelectedListener;

import java.util.Calendar;

class FromDatePickerCallback implements OnDateTimeSelectedListener {

    final FromDateClickListener clickListener;

    FromDatePickerCallback(FromDateClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public void onDateTimeSelected(Calendar calendar) {
        clickListener.fragment.fromCalendar = calendar;
        // The fragment watches fromDateView, so this setText calls refreshLogFile, which rebuilds
        // the file address from the new date.
        clickListener.fragment.fromDateView.setText(
                clickListener.fragment.formatDateTime(clickListener.fragment.fromCalendar));
    }
}
