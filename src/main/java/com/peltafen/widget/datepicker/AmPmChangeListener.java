/*
 * Keeps a TimeDialog's time picker in step with its AM/PM picker, then passes the adjusted hour
 * and minute to the dialog's updateTime.
 */
package com.peltafen.widget.datepicker;

import android.widget.NumberPicker;

class AmPmChangeListener implements NumberPicker.OnValueChangeListener {
    final TimeDialog dialog;

    AmPmChangeListener(TimeDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
        // Value 1 moves the hour into 12–23 and any other value into 0–11: hour 9 becomes 21 when
        // 1 is chosen, and hour 21 becomes 9 otherwise.
        if (picker.getValue() == 1) {
            if (this.dialog.timePicker.getCurrentHour().intValue() < 12) {
                dialog.timePicker.setCurrentHour(this.dialog.timePicker.getCurrentHour().intValue() + 12);
            }
        } else if (this.dialog.timePicker.getCurrentHour().intValue() >= 12) {
            dialog.timePicker.setCurrentHour(this.dialog.timePicker.getCurrentHour().intValue() - 12);
        }
        // Runs whether or not the hour changed.
        this.dialog.updateTime(this.dialog.timePicker.getCurrentHour().intValue(), this.dialog.timePicker.getCurrentMinute().intValue());
    }
}
