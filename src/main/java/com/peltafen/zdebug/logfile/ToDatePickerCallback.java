/*
 * Stores the picked calendar as the fragment's to-date and shows it in the to-date view; that view
 * is watched, so refreshLogFile then updates toMillis.
 */
package com.peltafen.zdebug.logfile;

import com.peltafen.base.dialog.OnDateTimeSelectedListener;

import java.util.Calendar;

class ToDatePickerCallback implements OnDateTimeSelectedListener {
    final ToDateClickListener parent;

    ToDatePickerCallback(ToDateClickListener parent) {
        this.parent = parent;
    }

    @Override
    public void onDateTimeSelected(Calendar calendar) {
        parent.fragment.toCalendar = calendar;
        parent.dateView.setText(parent.fragment.formatDateTime(parent.fragment.toCalendar));
    }
}
