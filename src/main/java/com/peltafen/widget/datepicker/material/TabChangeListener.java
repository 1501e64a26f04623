/*
 * When the tab changes, moves the matching day picker to its calendar: the "start" tag shows
 * startCalendar in startDayPickerView, and any other tag shows endCalendar in endDayPickerView. A
 * new j is built from the calendar's millis on each change, so the picker shows the calendar's
 * current value.
 */
package com.peltafen.widget.datepicker.material;

import android.widget.TabHost;

import com.borax12.materialdaterangepicker.date.j;

class TabChangeListener implements TabHost.OnTabChangeListener {
    final DatePickerDialogExtend dialog;

    TabChangeListener(DatePickerDialogExtend dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onTabChanged(String tag) {
        j selectedDay;
        if (tag.equals("start")) {
            selectedDay = new j(this.dialog.startCalendar.getTimeInMillis());
            this.dialog.startDayPickerView.a(selectedDay, true, true, false);
            return;
        }
        selectedDay = new j(this.dialog.endCalendar.getTimeInMillis());
        this.dialog.endDayPickerView.a(selectedDay, true, true, false);
    }
}
