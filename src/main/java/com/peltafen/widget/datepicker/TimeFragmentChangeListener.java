/*
 * Forwards every time picker change straight to the TimeFragment's callback, so the callback sees
 * each intermediate value as the user scrolls.
 */
package com.peltafen.widget.datepicker;

import android.widget.TimePicker;

class TimeFragmentChangeListener implements TimePicker.OnTimeChangedListener {
    final TimeFragment fragment;

    TimeFragmentChangeListener(TimeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onTimeChanged(TimePicker view, int hourOfDay, int minute) {
        this.fragment.callback.onTimeSet(hourOfDay, minute);
    }
}
