/*
 * Receives a chosen time as hour of day and minute.
 */
package com.peltafen.widget.datepicker;

public interface TimeSetCallback {
    void onTimeSet(int hourOfDay, int minute);
}
