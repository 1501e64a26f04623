/*
 * Date-time picker callback that stores the chosen Calendar in the fragment's toCalendar. It
 * writes the formatted text into the view given at construction, not into a fixed fragment field,
 * so one class can fill any target text view.
 */
package com.peltafen.zdebug.calcmoney;

import com.peltafen.base.dialog.OnDateTimeSelectedListener;
import com.peltafen.widget.ExtendedTextView;

import java.util.Calendar;

class LoadLogFileCalendarTextListener implements OnDateTimeSelectedListener {
    final LoadLogFileFragment fragment;
    final ExtendedTextView view;

    LoadLogFileCalendarTextListener(LoadLogFileFragment fragment, ExtendedTextView view) {
        this.fragment = fragment;
        this.view = view;
    }

    @Override
    public void onDateTimeSelected(Calendar calendar) {
        this.fragment.toCalendar = calendar;
        this.view.setText(this.fragment.formatDateTime(this.fragment.toCalendar));
    }
}
