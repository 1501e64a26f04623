/*
 * Date-time picker callback that stores the chosen Calendar in the fragment's fromCalendar and
 * shows it in fromDateView, formatted by the fragment's formatDateTime.
 */
package com.peltafen.zdebug.calcmoney;

import com.peltafen.base.dialog.OnDateTimeSelectedListener;

import java.util.Calendar;

class LoadLogFileCalendarListener implements OnDateTimeSelectedListener {
    final LoadLogFileFragment fragment;

    LoadLogFileCalendarListener(LoadLogFileFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onDateTimeSelected(Calendar calendar) {
        this.fragment.fromCalendar = calendar;
        this.fragment.fromDateView.setText(this.fragment.formatDateTime(this.fragment.fromCalendar));
    }
}
