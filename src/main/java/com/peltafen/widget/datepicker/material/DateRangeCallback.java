/*
 * Receives the dialog and the start and end calendars of a chosen range.
 */
package com.peltafen.widget.datepicker.material;

import java.util.Calendar;

public interface DateRangeCallback {
    void onDateRangeSet(DatePickerDialogExtend dialog, Calendar start, Calendar end);
}
