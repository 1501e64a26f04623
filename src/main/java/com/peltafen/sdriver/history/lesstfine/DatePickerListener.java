/*
 * Declares the callback that receives the date picker once the user confirms a day.
 */
package com.peltafen.sdriver.history.lesstfine;

import com.peltafen.widget.datepicker.CustomDatePicker;

public interface DatePickerListener {
	void onDatePicked(CustomDatePicker picker);
}
